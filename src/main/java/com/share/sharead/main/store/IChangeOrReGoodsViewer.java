/*
 * Callback contract adding a single onSuccess notification to the base viewer interface.
 */
package com.share.sharead.main.store;

import com.share.sharead.base.BaseIViewer;

public interface IChangeOrReGoodsViewer extends BaseIViewer {
    void onSuccess();
}
