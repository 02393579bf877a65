package com.share.sharead.main.store.bean;

import java.util.List;

public class OrderDetailInfo {
    private String order_id;
    private String status;
    private String user_id;// 卖家用户id
    private String user_name;
    private String tel;
    private String content;// 收货地址
    private List<GoodsInfo> goods_list;
    private String goods_money;
    private String money;
    private String gold;
    private String balance;
    private String create_time;
    private String logistics;

    public String getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTel() {
        return tel;
    }

    public String getContent() {
        return content;
    }

    public List<GoodsInfo> getGoods_list() {
        return goods_list;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getMoney() {
        return money;
    }

    public String getGold() {
        return gold;
    }

    public String getBalance() {
        return balance;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLogistics() {
        return logistics;
    }
}
