/*
 * Holds one delivery address as strings: recipient, phone, province, city, county and street
 * detail, plus a status in which "1" marks the default. It implements Serializable, so it can
 * travel in an Intent or Bundle extra, and it exposes only getters.
 */
package com.share.sharead.main.store.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressInfo implements Serializable {
    private String id;
    private String username;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String address_name;// 详细地址
    private String status;// 1 默认地址

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getStatus() {
        return status;
    }
}
