/*
 * Reports a cart item's id and its new count, both passed as strings.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;

public interface IShopCarEditViewer extends BaseIViewer {
    void onEditCount(String id,String count);
}
