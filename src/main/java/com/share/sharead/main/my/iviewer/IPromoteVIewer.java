/*
 * Callback for MyPresenter.getPromoteList, delivering the PromoteBean list for the requested page.
 */
package com.share.sharead.main.my.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.my.bean.PromoteBean;

import java.util.List;

public interface IPromoteVIewer extends BaseIViewer{
    void getPromoteSuccess(List<PromoteBean> promoteBeans);
}
