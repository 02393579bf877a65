/*
 * Message-list request keyed by uid and type.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetMsgRequest extends BaseRequest {

	@FieldName("uid")
	public String uid;

	@FieldName("type")
	public String type;

	@Override
	public String getUrl() {
		// Only the exact string "0" selects smsselect, and type must be non-null here or equals
		// throws.
		if (type.equals("0"))
			return "http://backend.example/index.php/ApiHome/Sowing/smsselect";

		return "http://backend.example/index.php/ApiHome/Task/smslist";
	}

}
