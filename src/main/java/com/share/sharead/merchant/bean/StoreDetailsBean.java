/*
 * Read-only store profile: id, name, description, money, logo address and review status, all
 * strings.
 */
package com.share.sharead.merchant.bean;

public class StoreDetailsBean {
    private String id;
    private String store_name;
    private String store_explain;
    /**
     * money is a string, so parse it before doing arithmetic.
     */
    private String money;
    private String logo;
    private String status;// 1 申请中 2 通过 3 驳回

    public String getId() {
        return id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_explain() {
        return store_explain;
    }

    public String getMoney() {
        return money;
    }

    public String getLogo() {
        return logo;
    }

    public String getStatus() {
        return status;
    }
}
