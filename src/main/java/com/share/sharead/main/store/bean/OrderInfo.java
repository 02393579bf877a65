/*
 * Holds one row of the buyer's order list, with all values as strings.
 */
package com.share.sharead.main.store.bean;

import java.util.List;

/**
 * 我的订单列表项
 */
public class OrderInfo {
    private String order_id;
    /**
     * MyOrderFragment parses this as a 1-based index into store_order_status and picks the row's
     * actions from it, so it must hold a number.
     */
    private String status;
    private String goods_money;
    private String count;
    private String create_time;
    private String logistics;
    /**
     * Only the first entry supplies the row's cover image and name.
     */
    private List<GoodsInfo> goods_list;

    public String getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getCount() {
        return count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLogistics() {
        return logistics;
    }

    public List<GoodsInfo> getGoods_list() {
        return goods_list;
    }
}
