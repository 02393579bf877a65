/*
 * Read-only balance view: a money total plus a list of entries, each with intro text, creation
 * time and price, all as strings.
 */
package com.share.sharead.merchant.bean;

import java.util.List;

public class MoneyBean {
    private String money;
    private List<MoneyData> data;

    public String getMoney() {
        return money;
    }

    public List<MoneyData> getData() {
        return data;
    }

    /**
     * Nothing checks that the entries' prices add up to money, so treat them as independent
     * values.
     */
    public static class MoneyData {
        private String intro;
        private String create_time;
        private String price;

        public String getIntro() {
            return intro;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPrice() {
            return price;
        }
    }
}
