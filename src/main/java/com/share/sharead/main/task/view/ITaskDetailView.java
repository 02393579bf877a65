/*
 * Callbacks a task detail screen implements: results of collecting, cancelling a collection,
 * giving up and executing a task, plus delivery of the detail model.
 */
package com.share.sharead.main.task.view;

import com.share.sharead.model.TaskDetailModel;

public interface ITaskDetailView {
    void onCollected(String tips);

    void onGiveupTask();

    void onExecuted(String tips);

    void onCancelCollected();

    void initTaskDetailView(TaskDetailModel taskDetailModel);
}
