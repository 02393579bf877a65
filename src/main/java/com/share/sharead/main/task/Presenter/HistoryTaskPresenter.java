/*
 * Fetches task-history data for screens and hands the results back through viewer callbacks. One
 * shared instance from getInstance sends each request through the requestManager inherited from
 * BasePresenter. Each call passes a request object, the bean class the reply is parsed into and an
 * anonymous listener. Each listener forwards a failure's code and message to the viewer's onError.
 * On success it casts the reply content to the type the matching viewer callback expects. Apart
 * from the shared instance, nothing is kept between calls.
 */
package com.share.sharead.main.task.Presenter;

import com.share.sharead.base.BasePresenter;
import com.share.sharead.main.task.history.bean.HistoryBean;
import com.share.sharead.main.task.history.bean.HistoryDetailBean;
import com.share.sharead.main.task.history.bean.TaskThemeBean;
import com.share.sharead.main.task.history.bean.ThemeTagBean;
import com.share.sharead.main.task.view.IHistoryTaskDetailViewer;
import com.share.sharead.main.task.view.IHistoryTaskViewer;
import com.share.sharead.main.task.view.ITaskThemeViewer;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.request.task.GetHistDetailRequest;
import com.share.sharead.net.request.task.GetThemeTagRequest;
import com.share.sharead.net.request.task.HistoryTaskRequest;
import com.share.sharead.net.request.task.TaskThemeRequest;

import java.util.List;

public class HistoryTaskPresenter extends BasePresenter {

    /**
     * Holds the instance that getInstance hands out; it stays null until the first call.
     */
    private static HistoryTaskPresenter presenter;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HistoryTaskPresenter getInstance() {
        if (presenter == null) {
            presenter = new HistoryTaskPresenter();
        }
        return presenter;
    }


    /**
     * HistoryBean is given as the parse class, yet the success content is cast to a List of
     * HistoryBean, so this request's reply is expected to arrive as a list. The generic cast is
     * unchecked, so an element of the wrong type only fails when it is read.
     */
    public void getHistoryTask(final IHistoryTaskViewer viewer) {

        requestManager.sendRequest(
                new HistoryTaskRequest(),
                HistoryBean.class,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                        viewer.onError(baseResponse.getCode(), baseResponse.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                        viewer.getHistoryTaskSuccess((List<HistoryBean>) baseResponse.getContent());

                    }
                }
        );

    }

    /**
     * The three arguments go straight into the request unchanged; success delivers a single
     * TaskThemeBean rather than a list.
     */
    public void getTaskTheme(String task_id, String type, String id, final ITaskThemeViewer viewer) {

        requestManager.sendRequest(
                new TaskThemeRequest(task_id, type, id),
                TaskThemeBean.class,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                        viewer.onError(baseResponse.getCode(), baseResponse.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                        viewer.getTaskThemeSuccess((TaskThemeBean) baseResponse.getContent());

                    }
                }
        );

    }

    /**
     * Looks up one history record by uid and rid and hands the parsed HistoryDetailBean to
     * getDetailSuccess.
     */
    public void getHistoryTaskDetail(String uid, String rid, final IHistoryTaskDetailViewer viewer) {

        requestManager.sendRequest(
                new GetHistDetailRequest(uid, rid),
                HistoryDetailBean.class,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                        viewer.onError(baseResponse.getCode(), baseResponse.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                        viewer.getDetailSuccess((HistoryDetailBean)baseResponse.getContent());
                    }
        });

    }

    /**
     * Uses the same ITaskThemeViewer type as getTaskTheme, so one viewer can receive both the
     * theme and its tag list, through getTaskThemeSuccess and getThemeTagSuccess. Errors from
     * either request land in the same onError.
     */
    public void getThemeTagList(String type,String themeId,final ITaskThemeViewer viewer){
        requestManager.sendRequest(
                new GetThemeTagRequest(type,themeId),
                ThemeTagBean.class,
                new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
                        viewer.onError(baseResponse.getCode(),baseResponse.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
                        viewer.getThemeTagSuccess((List<ThemeTagBean>) baseResponse.getContent());
                    }
                }
        );
    }


}
