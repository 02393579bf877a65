/*
 * Shared by MyPresenter.getGoodsCoupons and getMyRollList, which both deliver CouponsInfo lists
 * here.
 */
package com.share.sharead.main.my.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.my.bean.CouponsInfo;

import java.util.List;

public interface IGetMyRollViewer extends BaseIViewer{
    void onGetMyRoll(List<CouponsInfo> mList);

}
