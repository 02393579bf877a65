/*
 * Requests one page of entries from the topic module's index action. It sends uid, the page number
 * under key p, the page size and a type code, all taken from the constructor.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetCircleHuoDongListRequest extends BaseRequest {

    @FieldName("uid")
    public String uid;

    @FieldName("p")
    public String pageIndex;

    @FieldName("page_count")
    public String page_count;

    @FieldName("type")
    public String type;

    public GetCircleHuoDongListRequest(String uid, String pageIndex,String page_count, String type) {
        this.uid = uid;
        this.pageIndex = pageIndex;
        this.page_count =page_count;
        this.type=type;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php?g=ApiHome&m=topic&a=index";
    }

    /**
     * Returns false, exactly like GetCircleHuaTiListRequest, which uses the same keys and URL, so
     * only the caller's values separate the two.
     */
    @Override
    public boolean isGetType() {
        return false;
    }

}
