/*
 * Holds one banner image value, read through its only getter.
 */
package com.share.sharead.main.store.bean;

public class GoodsBannerInfo {
    private String img;

    public String getImg() {
        return img;
    }
}
