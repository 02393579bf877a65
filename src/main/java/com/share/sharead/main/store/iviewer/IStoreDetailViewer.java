/*
 * Delivers one StoreDateilInfo holding a store's summary, goods types and goods.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.store.bean.StoreDateilInfo;

public interface IStoreDetailViewer extends BaseIViewer {
    void onGetStoreStreet(StoreDateilInfo storeDetail);
}
