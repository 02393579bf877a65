/*
 * Withdrawal request holding user id, card id, price, remarks and status for the submitCash
 * endpoint.
 */
package com.share.sharead.net.request;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class GetCashRequest extends BaseRequest {

	/**
	 * userId is tagged uid and cardId is tagged bid.
	 */
	@FieldName("uid")
	public String userId;

	@FieldName("bid")
	public String cardId;

	@FieldName("price")
	public String price;

	@FieldName("remarks")
	public String remarks;

	// 提现类型
	@FieldName("status")
	public int status;
	@Override
	public String getUrl() {
		return "http://backend.example/index.php/ApiHome/BankManage/submitCash";
	}

}
