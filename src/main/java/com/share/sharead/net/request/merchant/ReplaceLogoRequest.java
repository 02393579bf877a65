/*
 * Uploads a new store logo: the constructor stores uid and logo, and getUrl points at the store
 * API's uploadLogo path.
 */
package com.share.sharead.net.request.merchant;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class ReplaceLogoRequest extends BaseRequest {
//    编辑logo

    @FieldName("uid")
    public String uid;
    @FieldName("logo")
    public String logo;

    public ReplaceLogoRequest(String uid,String logo){
        this.uid=uid;
        this.logo=logo;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php/ApiStoreHome/Index/uploadLogo?";
    }
}
