/*
 * Builds the request that saves a shipping address, taking the user id from the application
 * instance rather than from the caller. getUrl picks between the add and edit actions of the
 * NewAddress module, depending on whether an address id was given.
 */
package com.share.sharead.net.request.store;

import android.text.TextUtils;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class AddAddressRequest extends BaseRequest {

    @FieldName("id")
    public String id;
    @FieldName("uid")
    public String uid;
    @FieldName("username")
    public String username;
    @FieldName("phone")
    public String phone;
    @FieldName("province")
    public String province;
    @FieldName("city")
    public String city;
    @FieldName("county")
    public String county;
    @FieldName("address_name")
    public String address_name;

    public AddAddressRequest(String id, String username, String phone, String province, String city,
                             String county, String address_name) {
        this.id = id;
        // Read once at construction, so a user change after this point is not reflected in this
        // request.
        this.uid = MyApplication.getInstance().getUserId_2();
        this.username = username;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.county = county;
        this.address_name = address_name;
    }

    @Override
    public String getUrl() {
        // TextUtils.isEmpty is true for null or "". So a request built with id null goes to
        // listaddaddress, while an id such as "12" goes to listeditaddress.
        if (TextUtils.isEmpty(id))
            return "http://api.adshare.example/index.php?g=ApiHome&m=NewAddress&a=listaddaddress";
        else
            return "http://api.adshare.example/index.php?g=ApiHome&m=NewAddress&a=listeditaddress";
    }
}
