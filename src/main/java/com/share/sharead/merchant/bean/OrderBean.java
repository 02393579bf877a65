/*
 * Read-only summary row for one order: id, item count, goods amount, logistics, status and a list
 * of image addresses, all strings.
 */
package com.share.sharead.merchant.bean;

import java.util.List;

public class OrderBean {
    private String order_id;
    private String count;
    private String goods_money;
    private String logistics;
    private String status;
    /**
     * May be null rather than empty, so null-check it before iterating.
     */
    private List<String> img;

    public String getOrder_id() {
        return order_id;
    }

    public String getCount() {
        return count;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getImg() {
        return img;
    }
}
