/*
 * Holds one diamond or gold bill entry, all as strings. MyTreasureActivity's bill list shows its
 * name, create_time and price; id and status are not read there.
 */
package com.share.sharead.main.my.bean;

/**
 * 钻石/金币账单的一条记录
 */
public class BillInfo {
    private String id;
    private String name;
    private String price;
    private String status;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
