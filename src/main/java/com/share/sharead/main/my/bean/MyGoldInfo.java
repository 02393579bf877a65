/*
 * Response model for MyPresenter.getMyGold: a gold amount kept as a String plus a BillInfo list,
 * handed to IGetMyTreasureViewer.onGetMyGold.
 */
package com.share.sharead.main.my.bean;

import java.util.List;

public class MyGoldInfo {

    private String gold;

    private List<BillInfo> gold_list;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public List<BillInfo> getGold_list() {
        return gold_list;
    }

    public void setGold_list(List<BillInfo> gold_list) {
        this.gold_list = gold_list;
    }

}
