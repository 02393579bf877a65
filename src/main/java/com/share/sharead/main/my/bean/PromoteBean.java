/*
 * Holds one promotion the user has applied for, kept as strings with only getters.
 * MyPromoteActivity reads just name, start_time and type.
 */
package com.share.sharead.main.my.bean;

/**
 * 我的推广
 */
public class PromoteBean {
    private String id;
    private String name;
    /**
     * MyPromoteActivity shows "2" as 活动榜 and any other value, including null, as 任务榜.
     */
    private String type;// 1 任务榜 2 活动榜
    private String setmeal;// 套餐
    private String start_time;
    private String smallimg;
    private String bigimg;
    private String content;
    private String mobile;
    private String money;
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSetmeal() {
        return setmeal;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getSmallimg() {
        return smallimg;
    }

    public String getBigimg() {
        return bigimg;
    }

    public String getContent() {
        return content;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }
}
