/*
 * Callback contract through which the history task detail screen receives its loaded
 * HistoryDetailBean.
 */
package com.share.sharead.main.task.view;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.task.history.bean.HistoryDetailBean;

/**
 * 历史任务详情
 */

public interface IHistoryTaskDetailViewer extends BaseIViewer{

    void getDetailSuccess(HistoryDetailBean bean);

}
