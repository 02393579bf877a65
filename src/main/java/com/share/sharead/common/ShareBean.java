/*
 * Mutable holder for what a share action sends: link, title, description, one image and an extra
 * object. It is Serializable so it can go into an Intent or a Bundle. When the bean is written,
 * the object field must then hold a Serializable value too, or writing throws
 * NotSerializableException.
 */
package com.share.sharead.common;

import java.io.Serializable;

/**
 * 分享内容，imgType 1 网络图片 imgUrl，2 本地资源 imgResource
 */
public class ShareBean implements Serializable {
    private String url;
    private String title;
    private String description;
    private int imgType;
    private String imgUrl;
    /**
     * Meant for imgType 2; a new bean has imgType 0, which names neither image kind.
     */
    private int imgResource;
    private Object object;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgResource() {
        return imgResource;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
