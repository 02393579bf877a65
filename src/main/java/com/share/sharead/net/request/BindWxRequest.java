/*
 * Request carrying openid, name and phone for the Xinlogin phonebang endpoint, a fixed address
 * returned by getUrl.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class BindWxRequest extends BaseRequest {

	@FieldName("openid")
	public String openid;

	public String name;

	@FieldName("phone")
	public String phone;


	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Xinlogin/phonebang";
	}
}
