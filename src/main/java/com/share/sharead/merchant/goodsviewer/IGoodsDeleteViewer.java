/*
 * Deletion result callback given a string; SellAdapter implements it.
 */
package com.share.sharead.merchant.goodsviewer;

import com.share.sharead.base.BaseIViewer;

public interface IGoodsDeleteViewer extends BaseIViewer{
    void deleteGoods(String json);
}
