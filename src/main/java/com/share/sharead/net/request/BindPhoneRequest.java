/*
 * Request carrying phone, name and openid for binding a phone number through the Xinlogin
 * endpoint; getUrl returns one fixed address.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class BindPhoneRequest extends BaseRequest {

	@FieldName("phone")
	public String phone;

	@FieldName("name")
	public String name;

	@FieldName("openid")
	public String openid;


	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Xinlogin/wxbangphone";
	}
}
