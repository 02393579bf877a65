/*
 * Request pairing a user id with an rid value for the taskgiveup endpoint returned by getUrl.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GiveupTaskRequest extends BaseRequest {

	@FieldName("uid")
	public String uid;

	@FieldName("rid")
	public String rid;

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Task/taskgiveup";
	}

}
