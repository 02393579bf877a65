/*
 * Request whose URL comes from the caller and whose only keyed field is uid.
 */
package com.share.sharead.net.request;

import com.share.sharead.MyApplication;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class SimpleRequest extends BaseRequest {

	private String mUrl;
	private boolean mIsWithUserId = false;

	@FieldName("uid")
	public String uid;

	public SimpleRequest(String url) {
		mUrl = url;
	}

	public SimpleRequest(String url, boolean isWithUserId) {
		mUrl = url;
		mIsWithUserId = isWithUserId;
		// With true, uid is read from MyApplication at construction; otherwise it stays null
		// unless set later.
		if (isWithUserId) {
			uid = MyApplication.getInstance().getUserId_2();
		}
	}

	@Override
	public String getUrl() {
		return mUrl;
	}

}
