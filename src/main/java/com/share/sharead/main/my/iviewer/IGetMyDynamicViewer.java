/*
 * MyPresenter.getMyDynamicList delivers its parsed DynamicInfo list here; failures arrive through
 * onError.
 */
package com.share.sharead.main.my.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.my.bean.DynamicInfo;

import java.util.List;

public interface IGetMyDynamicViewer extends BaseIViewer{
    void onGetMyDynamic(List<DynamicInfo> mList);
}
