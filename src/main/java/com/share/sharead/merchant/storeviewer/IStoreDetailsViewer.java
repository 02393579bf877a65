/*
 * Viewer callback extending BaseIViewer that is handed one StoreDetailsBean.
 */
package com.share.sharead.merchant.storeviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.merchant.bean.StoreDetailsBean;

public interface IStoreDetailsViewer extends BaseIViewer {
    void getStoreDetails(StoreDetailsBean storeDetailsBean);
}
