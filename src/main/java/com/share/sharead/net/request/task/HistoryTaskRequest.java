/*
 * Carries no fields of its own, only the Taskhistory index path.
 */
package com.share.sharead.net.request.task;

import com.share.sharead.net.base.BaseRequest;

public class HistoryTaskRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "/index.php?g=ApiHome&m=Taskhistory&a=index";
    }
}
