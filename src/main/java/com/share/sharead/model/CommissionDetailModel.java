/*
 * Public-field data holder; name starts as an empty string and the others start as null.
 */
package com.share.sharead.model;

public class CommissionDetailModel {
    public String id;
    public String name = "";
    public String price; // eg:10.00
    public String status;
    public String create_time;
}
