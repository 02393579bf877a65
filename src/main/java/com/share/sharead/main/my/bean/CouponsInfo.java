/*
 * Holds one coupon with every field as a string and only getters.
 */
package com.share.sharead.main.my.bean;

/**
 * 优惠卷
 */
public class CouponsInfo {
    private String acid;// 优惠卷id
    private String sid;
    /**
     * MyRollActivity shows this amount with "元" appended, and the quota in "满…元可用". startTime and
     * endTime are joined with a hyphen.
     */
    private String money;
    private String quota;// 满多少可用
    private String discounttype;
    private String startTime;
    private String endTime;

    public String getAcid() {
        return acid;
    }

    public String getSid() {
        return sid;
    }

    public String getMoney() {
        return money;
    }

    public String getQuota() {
        return quota;
    }

    public String getDiscounttype() {
        return discounttype;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
