/*
 * Request holding latitude and longitude as doubles for the Address endpoint; both are 0.0 when
 * left unset.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetLocationRequest extends BaseRequest {

	@FieldName("latitude")
	public double latitude;

	@FieldName("longitude")
	public double longitude;

	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/Address/index";
	}

}
