/*
 * Callback contract through which a viewer receives the loaded list of task tags via
 * onGetCircleTag.
 */
package com.share.sharead.main.task.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.task.bean.TaskTagInfo;

import java.util.List;

/**
 * 获取任务标签
 *
 */

public interface IGetTaskTagViewer extends BaseIViewer{

    void onGetCircleTag(List<TaskTagInfo> lists);

}
