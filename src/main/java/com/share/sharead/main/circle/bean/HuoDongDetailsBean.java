/*
 * Response model for an activity page: its header in Newcircle and the posts under it as ListBean.
 */
package com.share.sharead.main.circle.bean;

import java.util.List;

/**
 * 活动详情：活动和活动下的帖子
 */
public class HuoDongDetailsBean {
    private Newcircle newcircle;
    private List<ListBean> list;

    public Newcircle getNewcircle() {
        return newcircle;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Header only: title, text and images, with no id and no vote fields, unlike CircleHuaTiBean.
     */
    public static class Newcircle {
        private String title;
        private String contents;
        private String[] img;

        public String getTitle() {
            return title;
        }

        public String getContents() {
            return contents;
        }

        public String[] getImg() {
            return img;
        }
    }

    public static class ListBean extends CircleInfo {
    }
}
