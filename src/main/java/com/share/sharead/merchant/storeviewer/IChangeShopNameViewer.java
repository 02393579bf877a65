/*
 * Viewer callback extending BaseIViewer that receives one name string.
 */
package com.share.sharead.merchant.storeviewer;

import com.share.sharead.base.BaseIViewer;

public interface IChangeShopNameViewer extends BaseIViewer {
    void changeShopName(String name);
}
