package com.share.sharead.main.store.bean;

import com.share.sharead.merchant.bean.OrderDetailsBean;

import java.util.List;

/**
 * The buyer's order detail: the order amounts of the merchant-side order, plus status, seller,
 * address and goods.
 */
public class OrderDetailInfo extends OrderDetailsBean.Order {
    private String status;
    private String user_id;// 卖家用户id
    private String user_name;
    private String tel;
    private String content;// 收货地址
    private List<GoodsInfo> goods_list;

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
}
