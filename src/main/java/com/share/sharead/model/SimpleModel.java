/*
 * Holder for one public content string, read and written directly with no accessors.
 */
package com.share.sharead.model;

public class SimpleModel {
    public String content;
}
