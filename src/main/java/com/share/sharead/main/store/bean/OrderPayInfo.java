/*
 * Carries what a payment screen shows for one order: buyer name and phone, order id, amounts held
 * as strings, a rules text, a time value, the goods list and a set of coupon fields. Each field
 * has a plain getter and setter with no checks, so any value, including null, is stored exactly as
 * given. IOrderPayViewer.onGetOrderPayInfo receives this object.
 */
package com.share.sharead.main.store.bean;

import java.util.List;

public class OrderPayInfo {


    private String user_name;
    private String orderid;
    private String tel;
    private String content;
    /**
     * The money fields are strings, so callers must parse them before any arithmetic; a null or
     * non-numeric value is not rejected here.
     */
    private String freight;
    private String ought_money;
    private String user_balance;
    private String user_coupons;
    private String user_gold;
    private String the_rules;
    private String coupons_money;
    /**
     * time is the only primitive field, so it reads as 0 until setTime is called.
     */
    private int time;
    private List<GoodsInfo> goods_list;
    /**
     * These coupon fields are independent strings; nothing here keeps them consistent with each
     * other or with coupons_money.
     */
    private String coupons_discounttype;
    private String coupons_id;
    private String coupons_sid;
    private String coupons_quota;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getOught_money() {
        return ought_money;
    }

    public void setOught_money(String ought_money) {
        this.ought_money = ought_money;
    }

    public String getUser_balance() {
        return user_balance;
    }

    public void setUser_balance(String user_balance) {
        this.user_balance = user_balance;
    }

    public String getUser_coupons() {
        return user_coupons;
    }

    public void setUser_coupons(String user_coupons) {
        this.user_coupons = user_coupons;
    }

    /**
     * Unlike the other accessors, coupons_sid is reached through get_couponsSid and
     * set_couponsSid, so code searching for getCoupons_sid will not find it.
     */
    public String get_couponsSid() {
        return coupons_sid;
    }

    public void set_couponsSid(String coupons_sid) {
        this. coupons_sid = coupons_sid;
    }
    public String getCoupons_quota() {
        return coupons_quota;
    }

    public void setCoupons_quota(String coupons_quota) {
        this.coupons_quota = coupons_quota;
    }

    public String getCoupons_id() {
        return coupons_id;
    }

    public void setCoupons_id(String coupons_id) {
        this.coupons_id = coupons_id;
    }

    public String getCoupons_money() {
        return coupons_money;
    }

    public void setCoupons_money(String coupons_money) {
        this.coupons_money = coupons_money;
    }

    public String getCoupons_discounttype() {
        return coupons_discounttype;
    }

    public void setCoupons_discounttype(String coupons_discounttype) {
        this.coupons_discounttype = coupons_discounttype;
    }
    public String getUser_gold() {
        return user_gold;
    }

    public void setUser_gold(String user_gold) {
        this.user_gold = user_gold;
    }

    public String getThe_rules() {
        return the_rules;
    }

    public void setThe_rules(String the_rules) {
        this.the_rules = the_rules;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<GoodsInfo> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsInfo> goods_list) {
        this.goods_list = goods_list;
    }


}
