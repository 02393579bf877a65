/*
 * Drives a single task's detail screen: loading the task, collecting or uncollecting it, starting,
 * retrying or giving it up, and fetching a share random number. Each action builds a request and
 * fills it mostly from the task id given at construction and the current user id from
 * MyApplication. It sends the request through RequestManager with this presenter as the listener.
 * Because one listener serves every request, onRequestSuccessful picks the view update by checking
 * the request's class, while onRequestError treats failures from all of them alike. Execute, retry
 * and give-up also send an app-wide broadcast after succeeding.
 */
package com.share.sharead.main.task.Presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.share.sharead.MyApplication;
import com.share.sharead.base.BasePresenter;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.main.task.view.ITaskDetailView;
import com.share.sharead.model.TaskDetailModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.base.RequestManager;
import com.share.sharead.net.request.CancelCollectTaskRequest;
import com.share.sharead.net.request.CollectTaskRequest;
import com.share.sharead.net.request.ExecuteTaskRequest;
import com.share.sharead.net.request.GetTaskDeatilReqeust;
import com.share.sharead.net.request.GiveupTaskRequest;
import com.share.sharead.net.request.ReExecuteTaskRequest;
import com.share.sharead.net.request.task.GetShareRandRequest;

/**
 * 接收来自Model层的消息
 * 处理回调对象
 *
 * @Class TaskDetailPresenter
 */
public class TaskDetailPresenter extends BasePresenter
        implements OnRequestListener ,ITaskDetailPresenter {

    private Object JSONObject;

    private String mTaskId;

    private ITaskDetailView mTaskDetailView;

    public Context mContext;

    /**
     * The context is used for the login dialog, toasts and broadcasts, so it must stay usable for
     * as long as replies can arrive. taskId feeds most of the requests below.
     */
    public TaskDetailPresenter(Context context,String taskId,ITaskDetailView view){
        this.mContext = context;
        mTaskId = taskId;
        mTaskDetailView = view;
    }

    /**
     * 获取详情数据
     */
    @Override
    public void getTaskDetail() {
        GetTaskDeatilReqeust request = new GetTaskDeatilReqeust();
        request.id = mTaskId;
        request.uid = MyApplication.getInstance().getUserId_2();
        // The reply is requested as an org.json.JSONObject, which onRequestSuccessful then maps
        // onto TaskDetailModel with Gson.
        sendRequest(request,org.json.JSONObject.class);
    }

    /**
     * 领取奖励
     */
    @Override
    public void cashingPrize() {

    }

    /**
     * 获取分享奖励random数
     */
    public void getShareRand(Float randid) {
        GetShareRandRequest request = new GetShareRandRequest();
        request.id = mTaskId;
        request.randid = randid;
        request.uid = MyApplication.getInstance().getUserId_2();
        // No branch in onRequestSuccessful matches GetShareRandRequest, so a successful reply
        // updates no view; a failure still reaches onRequestError.
        sendRequest(request, org.json.JSONObject.class);
    }

    /**
     * 收藏
     */
    @Override
    public void collectTask() {
        CollectTaskRequest request = new CollectTaskRequest();
        request.id = mTaskId;
        request.uid = MyApplication.getInstance().getUserId_2();
        sendRequest(request,String.class);
    }

    /**
     * 取消收藏
     */
    @Override
    public void cancelCollectTask(String id) {
        CancelCollectTaskRequest request = new CancelCollectTaskRequest();
        // Uses the id passed in rather than mTaskId. A null response class is paired with a
        // success branch that reads no content.
        request.id = id;
        sendRequest(request,null);
    }

    /**
     * 执行接口调用
     */
    @Override
    public void executeTask() {
        ExecuteTaskRequest request = new ExecuteTaskRequest();
        request.id = mTaskId;
        request.uid = MyApplication.getInstance().getUserId_2();
        sendRequest(request,org.json.JSONObject.class);
    }

    /**
     * 再试一次接口调用
     */
    @Override
    public void reExecuteTesk(String id) {
        ReExecuteTaskRequest request = new ReExecuteTaskRequest();
        request.id = id;
        // On success this same id, not anything from the reply, is what gets reported to
        // onExecuted.
        sendRequest(request,null);
    }


    /**
     * 放弃接口调用
     */
    @Override
    public void giveupTask() {
        GiveupTaskRequest request = new GiveupTaskRequest();
        // The task id goes into the rid field here, not into id as in the other requests.
        request.rid = mTaskId;
        request.uid = MyApplication.getInstance().getUserId_2();
        sendRequest(request,null);
    }

    /**
     * 接口调用失败/登录及权限拦截
     */
    @Override
    public void onRequestError(BaseRequest baseRequest, BaseResponse baseResponse) {
        // Code 300 is treated as needing login and opens the login dialog; every other failure
        // shows the server message as a short toast.
        if (baseResponse.getCode() == 300){
            CommonDialog commonDialog = new CommonDialog(mContext);
            commonDialog.showNeedLogin();
        }else{
            Toast.makeText(mContext,baseResponse.getMsg(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接口调用成功从Model层返回的数据处理在View层视图的更新
     */
    @Override
    public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
        // Each branch tests the request's class, which is how this single listener tells the
        // replies of different actions apart.
        if (baseRequest instanceof GetTaskDeatilReqeust){
            Gson gson = new Gson();
            // Turns the JSONObject into its string form so Gson can map it onto TaskDetailModel.
            // Content of any other type would throw ClassCastException at this cast.
            TaskDetailModel model = gson.fromJson(((org.json.JSONObject) baseResponse.getContent()).toString(),
                    TaskDetailModel.class);
            mTaskDetailView.initTaskDetailView(model);
        }
        if (baseRequest instanceof CollectTaskRequest){
            String success = (String)baseResponse.getContent();
            mTaskDetailView.onCollected(success);
        }
        if (baseRequest instanceof CancelCollectTaskRequest){
            mTaskDetailView.onCancelCollected();
        }
        if (baseRequest instanceof ExecuteTaskRequest){
            // For execute, retry and give-up alike, the broadcast goes out before the view
            // callback runs.
            sendStatusChangeBroadcast();
            // String.valueOf turns null content into the text "null" instead of throwing.
            String object = String.valueOf(baseResponse.getContent());
            mTaskDetailView.onExecuted(object);
        }
        if (baseRequest instanceof ReExecuteTaskRequest){
            sendStatusChangeBroadcast();
            mTaskDetailView.onExecuted(((ReExecuteTaskRequest) baseRequest).id);
        }
        if (baseRequest instanceof GiveupTaskRequest){
            sendStatusChangeBroadcast();
            mTaskDetailView.onGiveupTask();
        }
    }

    /**
     * 接口调用
     */
    public <T> void sendRequest(BaseRequest request, Class<T> cls) {
        // Every request goes through RequestManager.getInstance() with this presenter as listener,
        // so each reply returns through onRequestError or onRequestSuccessful above.
        RequestManager.getInstance().sendRequest(request, cls, this);
    }

    public void sendStatusChangeBroadcast(){
        Intent intent = new Intent();
        // The intent carries only this action string and no extras; a receiver must register for
        // exactly this action to be told of status changes.
        intent.setAction("com.share.sharead.ACTION_TASK_STATUS_CHANGE");
        mContext.sendBroadcast(intent);
    }
}
