/*
 * Password-change request holding the id, current pwd, newpwd and renewpwd for the editpwd
 * endpoint; getUrl returns that fixed address.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class ModifyPswRequest extends BaseRequest {

	@FieldName("id")
	public String id;

	@FieldName("pwd")
	public String pwd;

	@FieldName("newpwd")
	public String newpwd;

	@FieldName("renewpwd")
	public String renewpwd;

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Login/editpwd";
	}

}
