/*
 * Read-only page of a merchant's product list: counts for the two shelves plus the product rows.
 * The counts are strings, and the list is returned as stored, possibly null.
 */
package com.share.sharead.merchant.bean;

import java.util.List;

public class GoodsListBean {
    private String sell;// 出售中数量
    private String warehouse;// 仓库中数量
    private List<SellGoodsBean> list;

    public String getSell() {
        return sell;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public List<SellGoodsBean> getList() {
        return list;
    }

    /**
     * One product row. money, sell and inventory are strings, so parse them before comparing or
     * adding.
     */
    public static class SellGoodsBean {
        private String id;
        private String name;
        private String image;
        private String money;
        private String sell;// 已售
        private String inventory;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getMoney() {
            return money;
        }

        public String getSell() {
            return sell;
        }

        public String getInventory() {
            return inventory;
        }
    }
}
