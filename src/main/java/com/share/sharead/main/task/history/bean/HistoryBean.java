/*
 * Read-only record for one past task theme: id, name, image address, content and a start and end
 * time, all kept as strings.
 */
package com.share.sharead.main.task.history.bean;

/**
 * 历史任务主题
 */
public class HistoryBean {
    private String id;
    private String name;
    private String imgurl;
    private String content;
    /**
     * The times are raw strings with no format enforced here, so callers must parse them
     * themselves.
     */
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getContent() {
        return content;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
