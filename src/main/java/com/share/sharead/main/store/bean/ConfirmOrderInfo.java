/*
 * Holds the data for an order confirmation: one delivery address plus the shopping-cart entries
 * being ordered, read and written through plain getters and setters.
 */
package com.share.sharead.main.store.bean;

import java.util.List;

public class ConfirmOrderInfo {
    private AddressInfo address;
    private List<ShopCarInfo> shopcar_list;

    public AddressInfo getAddress() {
        return address;
    }

    public void setAddress(AddressInfo address) {
        this.address = address;
    }


    public List<ShopCarInfo> getShopcar_list() {
        return shopcar_list;
    }

    public void setShopcar_list(List<ShopCarInfo> shopcar_list) {
        this.shopcar_list = shopcar_list;
    }
}
