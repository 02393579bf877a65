/*
 * Callback contract through which the history task screen receives its list of HistoryBean
 * entries.
 */
package com.share.sharead.main.task.view;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.task.history.bean.HistoryBean;

import java.util.List;

/**
 * 历史任务
 */

public interface IHistoryTaskViewer extends BaseIViewer{

    void getHistoryTaskSuccess(List<HistoryBean> lists);
}
