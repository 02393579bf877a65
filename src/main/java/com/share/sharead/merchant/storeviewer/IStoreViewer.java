/*
 * Viewer callback extending BaseIViewer that receives one logo string.
 */
package com.share.sharead.merchant.storeviewer;

import com.share.sharead.base.BaseIViewer;

public interface IStoreViewer extends BaseIViewer {
    void replaceLogo(String logo);
}
