/*
 * Receives tag lists from CirclePresenter.getCircleTag, which may call it from its cache before
 * getCircleTag returns.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.circle.bean.CircleTagInfo;

import java.util.List;

public interface IGetCircleTagViewer extends BaseIViewer{
    void onGetCircleTag(List<CircleTagInfo> mList);

}
