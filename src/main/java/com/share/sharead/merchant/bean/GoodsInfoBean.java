/*
 * Read-only snapshot of one product for editing: the product fields in Commodity, plus two image
 * lists. Image and DetailsImage add no members to PicBean, so both lists carry the same id and
 * title fields and differ only in type.
 */
package com.share.sharead.merchant.bean;

import java.util.List;

/**
 * 编辑商品时的商品信息
 */
public class GoodsInfoBean {
    private Commodity commodity;
    private List<Image> images;// 轮播图
    private List<DetailsImage> value;// 详情图

    public Commodity getCommodity() {
        return commodity;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<DetailsImage> getValue() {
        return value;
    }

    public static class Commodity {
        private String name;
        private String intro;
        /**
         * money, inventory and freight arrive as strings, so parse them before doing arithmetic.
         */
        private String money;
        private String inventory;
        private String freight;
        private String goods_type_id;
        private String goods_type_name;
        /**
         * iscoupons is the only int field, so it is 0 when never set.
         */
        private int iscoupons;

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getMoney() {
            return money;
        }

        public String getInventory() {
            return inventory;
        }

        public String getFreight() {
            return freight;
        }

        public String getGoods_type_id() {
            return goods_type_id;
        }

        public String getGoods_type_name() {
            return goods_type_name;
        }

        public int getIscoupons() {
            return iscoupons;
        }
    }

    public static class Image extends PicBean {
    }

    public static class DetailsImage extends PicBean {
    }
}
