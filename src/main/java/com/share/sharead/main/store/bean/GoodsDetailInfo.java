/*
 * Holds one goods item's detail: id, seller user id, name, image list and a collection flag.
 */
package com.share.sharead.main.store.bean;

import java.util.List;

public class GoodsDetailInfo {
    private String id;
    private String uid;// 卖家用户id
    private String name;
    private List<String> images;
    private String if_collection;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public List<String> getImages() {
        return images;
    }

    public String getIf_collection() {
        return if_collection;
    }

    /**
     * if_collection is the only field with a setter, so a screen can update the flag locally
     * without fetching the detail again.
     */
    public void setIf_collection(String if_collection) {
        this.if_collection = if_collection;
    }
}
