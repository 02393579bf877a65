/*
 * Holds the payload of one circle detail response: CirclePresenter.getCircleDetail passes this
 * class to the request manager and hands the parsed object to ICircleDetailViewer.onGetDetailInfo.
 * Each field is a plain getter/setter pair with no checks or defaults, so any field the response
 * leaves out stays null. Counts and yes/no flags are kept as strings exactly as received, and both
 * lists keep whatever list instance was set.
 */
package com.share.sharead.main.circle.bean;

import java.util.List;

public class CircleDetailInfo {
    private String id;// 圈子id
    private String uid;//发布人uid
    private String username;// 用户昵称
    private String create_time;// 发布时间
    private String value;
    /**
     * Null until set; getImages returns the stored list itself, so changes made through the
     * returned list show up in this object.
     */
    private List<String> images;
    private String head_img;// 用户头像
    /**
     * Kept as a string, not a number, so code that shows or adjusts the count after a comment or
     * praise has to parse it itself.
     */
    private String comments_count;//评论数
    /**
     * The three flags below are strings whose meaning rests on the values the server sends; this
     * class does not check or convert them.
     */
    private String if_collection;// 是否收藏
    private String if_praise; // 是否点赞
    private String if_focus;// 是否关注
    private String praise_count;//点赞数
    private String share;
    private String topictitle;//话题标题
    /**
     * Both lists are returned by reference from their getters, so an adapter that adds to or
     * removes from them changes this object as well.
     */
    private List<CircleTagInfo> label_list;// 标签
    private List<CircleCommentInfo> comments_list;// 评论列表


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getIf_collection() {
        return if_collection;
    }

    public void setIf_collection(String if_collection) {
        this.if_collection = if_collection;
    }

    public String getIf_praise() {
        return if_praise;
    }

    public void setIf_praise(String if_praise) {
        this.if_praise = if_praise;
    }

    public String getIf_focus() {
        return if_focus;
    }

    public void setIf_focus(String if_focus) {
        this.if_focus = if_focus;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getTopictitle() {
        return topictitle;
    }

    public void setTopictitle(String topictitle) {
        this.topictitle = topictitle;
    }

    public List<CircleTagInfo> getLabel_list() {
        return label_list;
    }

    public void setLabel_list(List<CircleTagInfo> label_list) {
        this.label_list = label_list;
    }

    public List<CircleCommentInfo> getComments_list() {
        return comments_list;
    }

    public void setComments_list(List<CircleCommentInfo> comments_list) {
        this.comments_list = comments_list;
    }
}
