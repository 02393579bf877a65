/*
 * Receives results of MyPresenter.getMyDiamond, getMyGold and changeGoldToDiamond; failures of all
 * three arrive through onError.
 */
package com.share.sharead.main.my.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.my.bean.MyDiamondInfo;
import com.share.sharead.main.my.bean.MyGoldInfo;

public interface IGetMyTreasureViewer extends BaseIViewer{
    void onGetMyDiamond(MyDiamondInfo myDiamondInfo);
    void onGetMyGold(MyGoldInfo myGoldInfo);
    /**
     * Carries no data; it only signals that the exchange succeeded.
     */
    void onGoldToDiamond();
}
