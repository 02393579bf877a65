/*
 * Holds a store cash withdrawal for the BankManage submitStoreCash action. There is no
 * constructor, so the caller fills the public fields after creating the object.
 */
package com.share.sharead.net.request.merchant;

import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.FieldName;

public class MerchantsGetCashRequest extends BaseRequest {

//    商店提现

    @FieldName("bid")
    public String cardId;

    @FieldName("price")
    public String price;

    @FieldName("remarks")
    public String remarks;

    @FieldName("status")
    public int status;

    /**
     * The Java names differ from the keys: cardId is tagged bid and userId is tagged uid. status
     * stays 0 unless it is assigned.
     */
    @FieldName("uid")
    public String userId;

    @Override
    public String getUrl() {
        return "http://api.service.example/index.php/ApiHome/BankManage/submitStoreCash?";
    }
}
