/*
 * Groups the data of one store page: the store's StoreSimpleInfo summary, its list of goods types
 * and its goods list, each stored and returned without checks. IStoreDetailViewer.onGetStoreStreet
 * receives this object.
 */
package com.share.sharead.main.store.bean;

import java.util.List;

public class StoreDateilInfo {

    private StoreSimpleInfo store_data;
    private List<GoodsTypeInfo> goods_type;
    private List<GoodsInfo> goods_list;

    public StoreSimpleInfo getStore_data() {
        return store_data;
    }

    public void setStore_data(StoreSimpleInfo store_data) {
        this.store_data = store_data;
    }

    public List<GoodsTypeInfo> getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(List<GoodsTypeInfo> goods_type) {
        this.goods_type = goods_type;
    }

    public List<GoodsInfo> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsInfo> goods_list) {
        this.goods_list = goods_list;
    }
}
