/*
 * Holds one cart row. ShoppingCarActivity parses money and goods_count with BigDecimal for the
 * total and uses id as the selection key.
 */
package com.share.sharead.main.store.bean;

/**
 * 购物车
 */
public class ShopCarInfo {
    private String id;
    private String name;
    private String image;
    private String money;
    private String goods_count;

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

    public String getGoods_count() {
        return goods_count;
    }

    /**
     * The only setter; onEditCount uses it to apply a +1 or -1 change locally without fetching the
     * cart again.
     */
    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }
}
