/*
 * Request for saving a bank card: the fields hold the holder and card details under their
 * @FieldName keys, and getUrl picks the add or edit endpoint from id.
 */
package com.share.sharead.net.request;

import android.text.TextUtils;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class AddBankCardRequest extends BaseRequest {

	@FieldName("kh_bank")
	public String kh_bank; //开户银行

	@FieldName("hk_other_bank")
	public String hk_other_bank; //其他银行名称

	@FieldName("type")
	public String type; //银行类型

	@FieldName("name")
	public String name; //姓名

	@FieldName("identity")
	public String identity;//身份证号码

	@FieldName("address")
	public String address; //地址

	@FieldName("bank_card")
	public String bank_card; //卡号

	@FieldName("uid")
	public String uid;//用户id

	@FieldName("id")
	public String id;

	@Override
	public String getUrl() {
		// 没有id时新增银行卡，有id时编辑
		if(TextUtils.isEmpty(id)){
			return "http://backend.example/index.php/ApiHome/BankManage/addComment";
		}
		return "http://backend.example/index.php/ApiHome/BankManage/doEdit";
	}

}
