/*
 * Model of a user's circle page: head image, name, follow flag and that user's circle posts. Only
 * if_focus has a setter, so the follow state can change locally without reloading.
 */
package com.share.sharead.main.circle.bean;

import java.util.List;

public class CircleUserInfo {
    private String head_img;
    private String username;
    private String if_focus;// 1 已关注 0 未关注
    private List<CircleInfo> circle_list;

    public String getHead_img() {
        return head_img;
    }

    public String getUsername() {
        return username;
    }

    public String getIf_focus() {
        return if_focus;
    }

    public void setIf_focus(String if_focus) {
        this.if_focus = if_focus;
    }

    public List<CircleInfo> getCircle_list() {
        return circle_list;
    }
}
