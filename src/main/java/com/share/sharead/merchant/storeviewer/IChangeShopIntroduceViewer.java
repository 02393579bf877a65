/*
 * Viewer callback extending BaseIViewer that receives one introduction string.
 */
package com.share.sharead.merchant.storeviewer;

import com.share.sharead.base.BaseIViewer;

public interface IChangeShopIntroduceViewer extends BaseIViewer {
    void changeShopIntroduce(String introduce);
}
