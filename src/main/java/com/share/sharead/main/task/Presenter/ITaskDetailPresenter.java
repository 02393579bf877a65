package com.share.sharead.main.task.Presenter;

/**
 * Presenter和View的中间层接口类
 * @Class ITaskDetailPresenter
 */
public interface ITaskDetailPresenter {

    /**
     * 获取详情数据
     */
    void getTaskDetail();

    /**
     * 领取奖励
     */
    void cashingPrize();

    /**
     * 收藏
     */
    void collectTask();

    /**
     * 取消收藏
     */
    void cancelCollectTask(String id);

    /**
     * 执行按钮及对应接口
     */
    void executeTask();

    /**
     * 再试一次
     */
    void reExecuteTesk(String id);

    /**
     * 放弃
     */
    void giveupTask();
}
