/*
 * Outcome callbacks for the per-circle actions in CirclePresenter: collect, follow a user, praise,
 * share and comment. Only onPraise and onComment carry response data; onCollection and onShare
 * just get back the circle id the caller sent.
 */
package com.share.sharead.main.circle.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.circle.bean.CircleCommentInfo;

/**
 * 圈子基本操作
 */

public interface ICircleOptionViewer extends BaseIViewer{
    void onCollection(String circle_id);
    void onFavorUser();
    void onPraise(String circle_id,String is_praise);
    void onShare(String circle_id);
    void onComment(CircleCommentInfo comment);
}
