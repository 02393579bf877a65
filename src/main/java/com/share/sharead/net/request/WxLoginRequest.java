/*
 * Request for logging in by openid, which the only constructor requires, aimed at the Xinlogin
 * wxlogin endpoint.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class WxLoginRequest extends BaseRequest {

	@FieldName("openid")
	public String openid;

	public WxLoginRequest(String openid)
	{
		this.openid = openid;
	}

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Xinlogin/wxlogin";
	}
}
