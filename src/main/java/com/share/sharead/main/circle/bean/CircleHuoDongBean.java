/*
 * Read-only model of an activity post: id, title, text and its images as a list.
 */
package com.share.sharead.main.circle.bean;

import java.util.List;

/**
 * 活动
 */
public class CircleHuoDongBean {
    private String id;
    private String title;
    private String contents;
    private List<String> img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public List<String> getImg() {
        return img;
    }
}
