/*
 * Data holder with six public string fields, each null until assigned.
 */
package com.share.sharead.model;

public class MyAppModel {
    public String id;
    public String name;
    public String ifupgrade;
    public String lastversion;
    public String version;
    public String content;
}
