/*
 * Response model for a topic page: the topic itself, a list of featured items and the ordinary
 * posts. Posts reuse CircleInfo through ListBean, which adds no fields, while featured items have
 * their own shape.
 */
package com.share.sharead.main.circle.bean;

import java.util.List;

/**
 * 话题详情：话题、精品和话题下的帖子
 */
public class HuaTiDetailsBean {
    private CircleHuaTiBean newcircle;
    private List<GoodsBean> goods;// 精品
    private List<ListBean> list;

    public CircleHuaTiBean getNewcircle() {
        return newcircle;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Empty subclass with the same fields as CircleInfo, kept as its own type for this response.
     */
    public static class ListBean extends CircleInfo {
    }

    /**
     * A featured item. Its like count and its like and collect flags have setters, so a tap can
     * update the row in place; every count and flag is a string.
     */
    public static class GoodsBean {
        private String id;
        private String type;// 1 话题 其他 活动
        private String heat;
        private String contents;
        private String value;
        private String comments_count;
        private String praise_count;
        private String is_collection;
        private String if_praise;
        private List<String> img;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getHeat() {
            return heat;
        }

        public String getContents() {
            return contents;
        }

        public String getValue() {
            return value;
        }

        public String getComments_count() {
            return comments_count;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public String getIf_praise() {
            return if_praise;
        }

        public void setIf_praise(String if_praise) {
            this.if_praise = if_praise;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
