/*
 * Shelf status change callback, implemented by SellAdapter for its goodsUpDown requests.
 */
package com.share.sharead.merchant.goodsviewer;

import com.share.sharead.base.BaseIViewer;

public interface IGoodsOperation extends BaseIViewer {
    void GoodsUpOrDown(String json);
}
