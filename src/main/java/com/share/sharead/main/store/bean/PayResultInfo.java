/*
 * Holds the result of a payment as strings: the order id, the money, gold_money, gold,
 * balance_money and balance values, the success time and the order type. It exposes only getters,
 * so no code in this class changes the values once they are filled.
 */
package com.share.sharead.main.store.bean;

public class PayResultInfo {
    private String orderid;
    private String money;
    private String gold_money;
    private String gold;
    private String balance_money;
    private String balance;
    private String success_time;
    private String order_type;

    public String getOrderid() {
        return orderid;
    }

    public String getMoney() {
        return money;
    }

    public String getGold_money() {
        return gold_money;
    }

    public String getGold() {
        return gold;
    }

    public String getBalance_money() {
        return balance_money;
    }

    public String getBalance() {
        return balance;
    }

    public String getSuccess_time() {
        return success_time;
    }

    public String getOrder_type() {
        return order_type;
    }
}
