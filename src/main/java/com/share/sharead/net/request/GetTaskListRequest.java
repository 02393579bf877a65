/*
 * Task-list request combining area, type, tgenre, uid, a status int and a sort int xu for the
 * Index endpoint.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetTaskListRequest extends BaseRequest {

	@FieldName("area")
	public String area;

	@FieldName("type")
	public String type;

	//任务类别
	@FieldName("tgenre")
	public String tgenre;

	@FieldName("uid")
	public String uid;

	/**
	 * status and xu are ints, so each holds 0 unless it is set.
	 */
	@FieldName("status")
	public int status;

	// 排序方式
	@FieldName("xu")
	public int xu;

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Index/index";
	}

}
