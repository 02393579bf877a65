/*
 * Viewer callback extending BaseIViewer that is handed a MoneyBean.
 */
package com.share.sharead.merchant.storeviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.merchant.bean.MoneyBean;

public interface IGetMoneyAndListViewer extends BaseIViewer {
    void getMoneyInfo(MoneyBean moneyBean);
}
