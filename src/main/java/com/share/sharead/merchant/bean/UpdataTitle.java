/*
 * Immutable pair of tab type and title text, set once in the constructor and only read afterwards.
 * Neither value is checked for null.
 */
package com.share.sharead.merchant.bean;

/**
 * 商品管理标签标题更新事件，type 0 出售中 其他 仓库中
 */
public class UpdataTitle {
    private String type;
    private String title;

    public UpdataTitle(String type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
