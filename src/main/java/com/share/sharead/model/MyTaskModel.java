/*
 * Public-field data holder with no logic: label is a string array and every other field is a
 * string, all starting null, so readers must check for null.
 */
package com.share.sharead.model;

public class MyTaskModel {
    public String id;
    public String rid;
    public String name;
    public String end_time;
    public String img_num;
    public String type;
    public String count_down;
    public String[] label;
    public String max_price; // eg:10.00
    public String min_price; // eg:10.00
    public String thumbnail;
    public String dtype;
}
