/*
 * Callbacks for the task theme screen. getTaskThemeSuccess delivers a theme with its task details,
 * and getThemeTagSuccess delivers the theme's tag list. TaskThemeFragment fills in only the first.
 */
package com.share.sharead.main.task.view;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.task.history.bean.TaskThemeBean;
import com.share.sharead.main.task.history.bean.ThemeTagBean;

import java.util.List;

/**
 * 任务主题
 */

public interface ITaskThemeViewer extends BaseIViewer{

    void getTaskThemeSuccess(TaskThemeBean taskThemeBean);
    void getThemeTagSuccess(List<ThemeTagBean> lists);

}
