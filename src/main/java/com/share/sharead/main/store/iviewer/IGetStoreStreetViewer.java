/*
 * Single callback delivering a list of store summaries, one StoreSimpleInfo per store.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.store.bean.StoreSimpleInfo;

import java.util.List;

public interface IGetStoreStreetViewer extends BaseIViewer {
    void onGetStoreStreet(List<StoreSimpleInfo> storeDetail);
}
