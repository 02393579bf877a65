/*
 * Mutable circle tag, Serializable so tags can be passed in an Intent or a Bundle; type is kept as
 * a string code.
 */
package com.share.sharead.main.circle.bean;

import java.io.Serializable;

public class CircleTagInfo implements Serializable {
    private String id;
    private String name;
    private String type;// 1 热门

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
