/*
 * Read-only model of one circle comment in a two-level thread. Top-level comments carry their
 * replies in two_comments, and each reply points back to its top-level comment through
 * comments_id. Only the reply list has a setter, so it can be replaced after loading.
 */
package com.share.sharead.main.circle.bean;

import java.util.List;

public class CircleCommentInfo {
    private String id;
    private String comments_id;// 所属一级评论id，一级评论为0
    private String uid;
    private String username;
    private String a_username;// 被回复人昵称
    private String head_img;
    private String create_time;
    private String value;
    private List<CircleCommentInfo> two_comments;// 二级评论

    public String getId() {
        return id;
    }

    public String getComments_id() {
        return comments_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getA_username() {
        return a_username;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getValue() {
        return value;
    }

    public List<CircleCommentInfo> getTwo_comments() {
        return two_comments;
    }

    public void setTwo_comments(List<CircleCommentInfo> two_comments) {
        this.two_comments = two_comments;
    }
}
