/*
 * Request for running a task again, holding uid and id for the myretask endpoint.
 */
package com.share.sharead.net.request;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

/**
 * 重新执行任务
 */
public class ReExecuteTaskRequest extends BaseRequest {

	/**
	 * Read from MyApplication once, when the object is built.
	 */
	@FieldName("uid")
	public String uid = MyApplication.getInstance().getUserId_2();

	@FieldName("id")
	public String id;

	public String taskId;

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Task/myretask";
	}

}
