/*
 * Request for submitting a task, holding its id, the user id, a photo string, remarks and rid for
 * the addtask endpoint; getUrl always returns that address.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class CommitTaskRequest extends BaseRequest {

	@FieldName("id")
	public String id;

	@FieldName("uid")
	public String uid;

	@FieldName("photo")
	public String photo;

	@FieldName("remarks")
	public String remarks;

	@FieldName("rid")
	public String rid;

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Task/addtask";
	}

}
