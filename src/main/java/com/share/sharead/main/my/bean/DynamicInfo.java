/*
 * Holds one dynamic post: its id, text value, image list and creation time. Fields that are never
 * set stay null.
 */
package com.share.sharead.main.my.bean;

import java.util.List;

/**
 * 我的动态
 */
public class DynamicInfo {
    private String id;
    private String value;
    private List<String> images;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public List<String> getImages() {
        return images;
    }

    public String getCreate_time() {
        return create_time;
    }
}
