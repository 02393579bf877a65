/*
 * Holds one goods item as it is shown in lists and orders, with money and counts kept as strings.
 */
package com.share.sharead.main.store.bean;

public class GoodsInfo {
    private String id;
    private String shop_id;
    private String name;
    private String image;
    private String money;
    private String count;// 订单中的数量
    /**
     * StoreDetailActivity opens GoodsDetailActivity by id for type "1" and by turl for any other
     * value, so turl matters only when type is not "1".
     */
    private String type;// 1 商城商品 其他 打开turl
    private String turl;
    private int iscoupons;// 1 可用优惠卷

    public String getId() {
        return id;
    }

    public String getShop_id() {
        return shop_id;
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

    public String getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public String getTurl() {
        return turl;
    }

    public int getIscoupons() {
        return iscoupons;
    }
}
