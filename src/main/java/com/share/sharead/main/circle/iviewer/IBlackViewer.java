/*
 * Callback for CirclePresenter.addBlack, receiving the response message on success.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.base.BaseIViewer;

public interface IBlackViewer extends BaseIViewer {
    void addBlackSuccess(String msg);
}
