/*
 * A goods category: StoreDetailActivity shows its name and requests goods by its id.
 */
package com.share.sharead.main.store.bean;

public class GoodsTypeInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
