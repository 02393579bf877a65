package com.share.sharead.model;

public class MsgModel {
    public String id;
    public String rid; // 标识
    public String status; // 状态 1提交 2 完成
    public String title; // 标题
    public String content; // 内容
    public String uid; // 用户id
    public String rrid; // 是否是放弃0 为没放弃
    public String create_time; // 发布时间
}
