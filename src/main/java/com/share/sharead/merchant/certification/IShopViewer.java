/*
 * Callback a view implements to receive the raw response from a shop certification submission.
 */
package com.share.sharead.merchant.certification;

import com.share.sharead.base.BaseIViewer;

public interface IShopViewer extends BaseIViewer {
    void sendShopCertification(String response);
}
