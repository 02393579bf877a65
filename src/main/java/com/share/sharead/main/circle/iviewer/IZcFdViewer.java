/*
 * Shared callbacks for CirclePresenter.setHuaTiZc and setHuaTiFd, passing plain strings.
 */
package com.share.sharead.main.circle.iviewer;

public interface IZcFdViewer {
    void onSuccess(String msg);

    void onFail(String msg);
}
