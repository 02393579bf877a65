/*
 * Read-only id and name pair for one theme tag. Both stay null unless filled from outside.
 */
package com.share.sharead.main.task.history.bean;

/**
 * 主题标签
 */
public class ThemeTagBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
