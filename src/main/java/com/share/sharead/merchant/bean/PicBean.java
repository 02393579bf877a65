/*
 * Mutable, Serializable id and title pair for one product picture. Serializable lets instances
 * travel in Intent extras or Bundles.
 */
package com.share.sharead.merchant.bean;

import java.io.Serializable;

/**
 * 商品图片
 */
public class PicBean implements Serializable {
    private String id;
    private String title;// 图片地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
