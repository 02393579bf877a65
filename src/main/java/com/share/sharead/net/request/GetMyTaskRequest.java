/*
 * Request for a user's tasks, keyed by uid and an int type that holds 0 when not set.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetMyTaskRequest extends BaseRequest {

	@FieldName("uid")
	public String uid;

	//任务状态
	@FieldName("type")
	public int type;

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Task/mytask";
	}

}
