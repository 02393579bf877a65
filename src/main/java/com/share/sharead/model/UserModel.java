/*
 * Mutable user record with plain getters and setters for id, name, head image address and phone.
 * No setter validates its input, and all fields start null.
 */
package com.share.sharead.model;

public class UserModel {
    private String id;
    private String name;
    private String head_img;
    private String phone;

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

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
