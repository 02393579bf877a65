/*
 * Read-only store summary with id, name, logo and description as strings. Nothing here assigns the
 * fields, so each getter returns null until they are filled from outside.
 */
package com.share.sharead.main.store.bean;

/**
 * 店铺简介
 */
public class StoreSimpleInfo {
    private String id;
    private String store_name;
    private String logo;
    private String store_explain;

    public String getId() {
        return id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getStore_explain() {
        return store_explain;
    }
}
