/*
 * Holds one blocked-user entry: the user's name, head image and creation time, all as strings read
 * only through getters.
 */
package com.share.sharead.main.my.bean;

/**
 * 黑名单
 */
public class BlackBean {
    private String bid;// 被拉黑用户id
    private String bname;
    private String head_img;
    private String create_time;

    public String getBid() {
        return bid;
    }

    public String getBname() {
        return bname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getCreate_time() {
        return create_time;
    }
}
