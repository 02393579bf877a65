/*
 * Queries the Circle module's circle_list action with a user id, name, label_id, page p, page size
 * and order_by. All six are strings stored from the constructor as given.
 */
package com.share.sharead.net.request.circle;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetCircleListRequest extends BaseRequest {

    @FieldName("uid")
    public String uid;
    @FieldName("name")
    public String name;
    @FieldName("label_id")
    public String label_id;
    @FieldName("p")
    public String p;
    @FieldName("page_count")
    public String page_count;
    @FieldName("order_by")
    public String order_by;

    /**
     * All six parameters are Strings in a fixed order, so a swapped pair still compiles. For
     * example, passing ("20","1") instead of ("1","20") for p and page_count asks for page 20 with
     * a page size of 1.
     */
    public GetCircleListRequest(String uid, String name, String label_id, String p, String page_count, String order_by) {
        this.uid = uid;
        this.name = name;
        this.label_id = label_id;
        this.p = p;
        this.page_count = page_count;
        this.order_by = order_by;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php?g=ApiHome&m=Circle&a=circle_list";
    }

    /**
     * Unlike the topic list and detail requests, which return false, this one returns true from
     * isGetType.
     */
    @Override
    public boolean isGetType() {
        return true;
    }
}
