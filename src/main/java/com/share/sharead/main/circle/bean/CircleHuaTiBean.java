/*
 * Read-only model of a debate topic with two named sides. The vote counts for each side are
 * strings, so callers must parse them before doing arithmetic.
 */
package com.share.sharead.main.circle.bean;

/**
 * 话题(正反方PK)
 */
public class CircleHuaTiBean {
    private String id;
    private String title;
    private String contents;
    /**
     * Images as an array, where CircleHuoDongBean uses a List.
     */
    private String[] img;
    private String praise_name;// 正方
    private String stamp_name;// 反方
    private String praise_count;
    private String stamp_count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String[] getImg() {
        return img;
    }

    public String getPraise_name() {
        return praise_name;
    }

    public String getStamp_name() {
        return stamp_name;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getStamp_count() {
        return stamp_count;
    }
}
