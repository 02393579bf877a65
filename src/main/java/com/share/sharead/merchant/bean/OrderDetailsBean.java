/*
 * Read-only full view of one order, split into nested parts: amounts and timing (Order), the
 * delivery address (Address), an exchange record with a reason and a list of steps (Exchange and
 * ExchangeData), and the ordered goods (Goods). Getters return the nested objects and lists as
 * stored, so any part may be null, and callers must check before reading. ExchangeData is a
 * sibling nested class, not nested inside Exchange, and only Exchange's list refers to it.
 */
package com.share.sharead.merchant.bean;

import java.util.List;

public class OrderDetailsBean {
    private Order order;
    private Address address;
    private Exchange exchange;
    private List<Goods> goods;

    public Order getOrder() {
        return order;
    }

    public Address getAddress() {
        return address;
    }

    public Exchange getExchange() {
        return exchange;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public static class Order {
        private String order_id;
        private String goods_money;
        /**
         * goods_money, money, gold and balance are separate strings. Nothing here checks how they
         * relate, so display code must not assume they add up.
         */
        private String money;
        private String gold;
        private String balance;
        private String create_time;
        private String logistics;

        public String getOrder_id() {
            return order_id;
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

    /**
     * Province, city and county are kept apart from the free content line, and joining them is
     * left to the caller.
     */
    public static class Address {
        private String user_name;
        private String tel;
        private String province;
        private String city;
        private String county;
        private String content;

        public String getUser_name() {
            return user_name;
        }

        public String getTel() {
            return tel;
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

        public String getContent() {
            return content;
        }
    }

    public static class Exchange {
        private String why;
        private List<ExchangeData> data;

        public String getWhy() {
            return why;
        }

        public List<ExchangeData> getData() {
            return data;
        }
    }

    /**
     * One step of the exchange. status is an unparsed string, and time has no enforced format.
     */
    public static class ExchangeData {
        private String status;
        private String time;
        private String logistics_s;

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getLogistics_s() {
            return logistics_s;
        }
    }

    /**
     * money and count are strings, so both must be parsed before a line total can be computed.
     */
    public static class Goods {
        private String goods_id;
        private String name;
        private String img;
        private String money;
        private String count;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getMoney() {
            return money;
        }

        public String getCount() {
            return count;
        }
    }
}
