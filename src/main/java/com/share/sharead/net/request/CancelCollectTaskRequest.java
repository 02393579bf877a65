/*
 * Request holding only an id for the task cancelcollection endpoint, whose fixed address getUrl
 * returns.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class CancelCollectTaskRequest extends BaseRequest {

	@FieldName("id")
	public String id;

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Task/cancelcollection";
	}

}
