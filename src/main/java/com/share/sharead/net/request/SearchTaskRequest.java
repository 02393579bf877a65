/*
 * Task search request holding a title string and a user id for the Index/sele endpoint.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class SearchTaskRequest extends BaseRequest {


	@FieldName("title")
	public String title;

	@FieldName("uid")
	public String uid;

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Index/sele";
	}

}
