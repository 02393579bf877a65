/*
 * Response model for MyPresenter.getMyDiamond, which parses into this class and passes it to
 * IGetMyTreasureViewer.onGetMyDiamond. The balance stays a String, so no numeric parsing happens
 * here.
 */
package com.share.sharead.main.my.bean;

import java.util.List;

public class MyDiamondInfo {

    private String balance;

    private List<BillInfo> fiance_list;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<BillInfo> getFiance_list() {
        return fiance_list;
    }

    public void setFiance_list(List<BillInfo> fiance_list) {
        this.fiance_list = fiance_list;
    }

}
