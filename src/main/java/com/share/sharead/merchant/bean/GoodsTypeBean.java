/*
 * Read-only id and name of one product category. GoodsTypeActivity shows the name and returns both
 * values.
 */
package com.share.sharead.merchant.bean;

/**
 * 商品分类
 */
public class GoodsTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
