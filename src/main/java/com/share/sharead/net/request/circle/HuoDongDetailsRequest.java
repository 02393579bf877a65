/*
 * Loads one page from the topic module's topiclist action for a single item, mainid, sending uid,
 * the page number under key p and the page size.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class HuoDongDetailsRequest extends BaseRequest {

    @FieldName("uid")
    public String uid;

    @FieldName("mainid")
    public String mainid;

    @FieldName("p")
    public String pageIndex;

    @FieldName("page_count")
    public String page_count;

    public HuoDongDetailsRequest(String uid, String mainid, String pageIndex, String page_count) {
        this.uid = uid;
        this.mainid = mainid;
        this.pageIndex = pageIndex;
        this.page_count = page_count;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php?g=ApiHome&m=topic&a=topiclist";
    }

    /**
     * Returns false, matching HuaTiDetailsRequest, which shares these keys and this URL.
     */
    @Override
    public boolean isGetType() {
        return false;
    }


}
