/*
 * Login request holding a phone number and a pwd value for the fixed signin address that getUrl
 * returns.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class LoginRequest extends BaseRequest {

	@FieldName("phone")
	public String phone;

	@FieldName("pwd")
	public String pwd;

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Login/signin";
	}

}
