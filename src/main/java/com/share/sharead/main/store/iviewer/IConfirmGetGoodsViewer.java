/*
 * Callback fired after a goods-receipt confirmation succeeds; errors arrive through BaseIViewer.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;

public interface IConfirmGetGoodsViewer extends BaseIViewer {
    void onConfirmGetGoods();
}
