/*
 * Carries a set id and a type id for the generalize module's explain action.
 */
package com.share.sharead.net.request.my;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetPackageContentRequest extends BaseRequest {
    /**
     * These fields are private, unlike most requests here, so they can be set only through the
     * constructor.
     */
    @FieldName("setid")
    private String setid;
    @FieldName("typeid")
    private String typeid;

    public GetPackageContentRequest(String setid, String typeid) {
        this.setid = setid;
        this.typeid = typeid;
    }

    @Override
    public String getUrl() {
        // Relative path; no scheme or host is included.
        return "/index.php?g=ApiHome&m=generalize&a=explain";
    }
}
