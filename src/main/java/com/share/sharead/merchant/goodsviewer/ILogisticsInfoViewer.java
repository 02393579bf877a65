/*
 * Callback that receives logistics query results as a single LogisticsBean.
 */
package com.share.sharead.merchant.goodsviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.merchant.bean.LogisticsBean;

public interface ILogisticsInfoViewer extends BaseIViewer {
    void queryLogistics(LogisticsBean mLogisticsBeans);
}
