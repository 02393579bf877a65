/*
 * Turns view requests about circles, topics, activities, task tags and blacklisting into network
 * calls, and hands each parsed result back through the caller's viewer interface. Each public
 * method builds a request and passes it, with the expected bean class, to the requestManager
 * inherited from BasePresenter. The request is either a SimpleRequest around a URL built by
 * concatenation or a dedicated request class. Each listener casts the response content to that
 * bean or a list of it and calls one success method on the viewer; errors go to a failure method,
 * with code and message or only the message. Only the task tag list is kept between calls, and
 * many methods read the current user's id from MyApplication instead of taking it as a parameter.
 */
package com.share.sharead.main.task.Presenter;

import com.share.sharead.MyApplication;
import com.share.sharead.base.BasePresenter;
import com.share.sharead.base.ISimpleViewer;
import com.share.sharead.main.circle.bean.CircleCommentInfo;
import com.share.sharead.main.circle.bean.CircleDetailInfo;
import com.share.sharead.main.circle.bean.CircleHuaTiBean;
import com.share.sharead.main.circle.bean.CircleHuoDongBean;
import com.share.sharead.main.circle.bean.CircleInfo;
import com.share.sharead.main.circle.bean.CircleUserInfo;
import com.share.sharead.main.circle.bean.HuaTiDetailsBean;
import com.share.sharead.main.circle.bean.HuoDongDetailsBean;
import com.share.sharead.main.circle.iviewer.IBlackViewer;
import com.share.sharead.main.circle.iviewer.ICircleDetailViewer;
import com.share.sharead.main.circle.iviewer.ICircleHuaTiListViewer;
import com.share.sharead.main.circle.iviewer.ICircleHuoDongListViewer;
import com.share.sharead.main.circle.iviewer.ICircleOptionViewer;
import com.share.sharead.main.circle.iviewer.ICircleUserlViewer;
import com.share.sharead.main.circle.iviewer.IGetCircleListViewer;
import com.share.sharead.main.circle.iviewer.IGetMyCircleViewer;
import com.share.sharead.main.circle.iviewer.IHuaTiDetailsViewer;
import com.share.sharead.main.circle.iviewer.IHuoDongDetailsViewer;
import com.share.sharead.main.circle.iviewer.IZcFdViewer;
import com.share.sharead.main.task.bean.TaskTagInfo;
import com.share.sharead.main.task.iviewer.IGetTaskTagViewer;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.net.request.circle.AddBlackRequest;
import com.share.sharead.net.request.circle.CircleFdRequest;
import com.share.sharead.net.request.circle.CircleSendRequest;
import com.share.sharead.net.request.circle.CircleZcRequest;
import com.share.sharead.net.request.circle.CommentCircleRequest;
import com.share.sharead.net.request.circle.GetCircleHuaTiListRequest;
import com.share.sharead.net.request.circle.GetCircleHuoDongListRequest;
import com.share.sharead.net.request.circle.GetCircleListRequest;
import com.share.sharead.net.request.circle.GetCircleUserCenterRequest;
import com.share.sharead.net.request.circle.GetMyCircleListRequest;
import com.share.sharead.net.request.circle.HuaTiDetailsRequest;
import com.share.sharead.net.request.circle.HuoDongDetailsRequest;
import com.share.sharead.net.request.circle.PublishCircleRequest;

import java.util.List;

/**
 * One shared object for all screens; state lives only in the two static and instance fields below,
 * so anything cached here is visible to every viewer that calls in.
 */
public class TaskPresenter extends BasePresenter {

    /**
     * Created on the first getInstance call; the private constructor leaves getInstance as the
     * only way to obtain a TaskPresenter.
     */
    private static TaskPresenter mInstance;
    /**
     * Tag cache, null until the first successful tag request stores the list; a failed request
     * leaves it null, so the next call sends the request again.
     */
    private List<TaskTagInfo> circleTagInfos;

    /**
     * The first call builds the instance and each later call returns that same object.
     */
    public static TaskPresenter getInstance(){
        if(mInstance == null)
            mInstance = new TaskPresenter();
        return mInstance;
    }

    private TaskPresenter(){}

    /**
     * 任务标签
     * @param viewer
     */
    public void getCircleTag(final IGetTaskTagViewer viewer){
        //已缓存则直接返回
        if(circleTagInfos != null){
            // On a cache hit the viewer receives the stored list within this call and no request
            // is sent.
            viewer.onGetCircleTag(circleTagInfos);
            return;
        }

        // The URL carries only the route and no user or page parameters, which is why one unkeyed
        // field is enough to cache the result.
        String url = "http://api.app.example/index.php?g=ApiHome&m=Circle&a=label_list";
        requestManager.sendRequest(new SimpleRequest(url), TaskTagInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(),error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                //缓存标签
                circleTagInfos = (List<TaskTagInfo>) successful.getContent();
                // The list stored in the cache is the same object given to the viewer, so changes
                // the viewer makes to it appear in every later cached call.
                viewer.onGetCircleTag(circleTagInfos);
            }
        });
    }


    /**
     * 圈子 - 获取圈子列表
     * @param uid   用户ID
     * @param label_id  标签ID（任务标签）
     * @param keyword   搜索关键字
     * @param sort_type 排序方式
     * @param page_count
     * @param viewer
     */
    public void getCircleList(String uid ,String label_id, String keyword, String sort_type, String page_count,
                              final IGetCircleListViewer viewer){
        // The fifth constructor argument is fixed at "20" and the caller's page_count goes into
        // the sixth slot; which query field each position fills is decided by
        // GetCircleListRequest.
        requestManager.sendRequest(new GetCircleListRequest(uid, label_id, keyword, sort_type,"20", page_count),
                CircleInfo.class, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse error) {
                        viewer.onError(error.getCode(),error.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                        // Unchecked cast: it relies on the manager having parsed the content as a
                        // list of CircleInfo, as the class argument above requests.
                        viewer.onGetCirclelist((List<CircleInfo>) successful.getContent());
                    }
                });
    }

    /**
     * 获取用户关注的圈子列表
     * @param uid
     * @param page
     * @param viewer
     */
    public void getFavorCircleList(String uid, int page, final IGetCircleListViewer viewer){
        // Page size is fixed at 10 here rather than passed in; for example uid "7" and page 2 end
        // the URL with uid=7&p=2&page_count=10.
        String url = "http://api.app.example/index.php?g=ApiHome&m=circle&a=user_focus_circle&uid=" + uid+
                "&p=" + page + "&page_count=" + 10;
        requestManager.sendRequest(new SimpleRequest(url), CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(),error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                viewer.onGetCirclelist((List<CircleInfo>) successful.getContent());
            }
        });
    }

    /**
     * 获取圈子话题列表
     * @param keyword
     * @param viewer
     */
    public void getCircleHuaTiList(String keyword ,final ICircleHuaTiListViewer viewer){
        // The user id comes from MyApplication, followed by the keyword and the constants "1000"
        // and "1"; the activity list request below has the same shape but ends with "2".
        requestManager.sendRequest(new GetCircleHuaTiListRequest(MyApplication.getInstance().getUserId_2(),keyword,"1000","1")
                , CircleHuaTiBean.class, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse error) {
                        // Only the message reaches this viewer; the error code is dropped, unlike
                        // the circle methods that report both.
                        viewer.onFailHuaTi(error.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                        viewer.onSuccessHuaTiList((List<CircleHuaTiBean>) successful.getContent());
                    }
                });
    }

    /**
     * 获取话题详情信息
     * @param topic_id
     * @param page
     * @param viewer
     */
    public void getCircleHuaTiDetails(String topic_id ,String page, final IHuaTiDetailsViewer viewer){
        // The page sits before the constant "1000" here, the same order used by the activity
        // details request further down.
        requestManager.sendRequest(new HuaTiDetailsRequest(MyApplication.getInstance().getUserId_2(),topic_id,page,"1000")
                , HuaTiDetailsBean.class, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse error) {
                        viewer.onFailDetails(error.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                        // Details arrive as a single bean, not a list, so the cast is to
                        // HuaTiDetailsBean itself.
                        viewer.onSuccessDetails((HuaTiDetailsBean) successful.getContent());
                    }
                });
    }

    /**
     * 获取圈子活动列表
     * @param keyword
     * @param viewer
     */
    public void getCircleHuoDongList(String keyword ,final ICircleHuoDongListViewer viewer){
        // Same argument layout as the topic list request, with "2" as the final constant instead
        // of "1".
        requestManager.sendRequest(new GetCircleHuoDongListRequest(MyApplication.getInstance().getUserId_2(),keyword,"1000","2")
                , CircleHuoDongBean.class, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse error) {
                        // As with topics, only the error message is passed on.
                        viewer.onFailHuoDong(error.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                        viewer.onSuccessHuoDongList((List<CircleHuoDongBean>) successful.getContent());
                    }
                });
    }

    /**
     * 获取活动详情信息
     * @param activity_id
     * @param page
     * @param viewer
     */
    public void getCircleHuoDongDetails(String activity_id ,String page, final IHuoDongDetailsViewer viewer){
        // Mirrors the topic details call: current user, the given id, the page, then "1000".
        requestManager.sendRequest(new HuoDongDetailsRequest(MyApplication.getInstance().getUserId_2(),activity_id,page,"1000")
                , HuoDongDetailsBean.class, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse error) {
                        viewer.onFailDetails(error.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                        // The content is cast to one HuoDongDetailsBean and handed over directly.
                        viewer.onSuccessDetails((HuoDongDetailsBean) successful.getContent());
                    }
                });
    }

    /**
     * 圈子 - 获取圈子详情
     * @param uid   用户ID
     * @param circle_id
     * @param viewer
     */
    public void getCircleDetail(String uid, String circle_id, final ICircleDetailViewer viewer){
        // Both ids are appended as given; for uid "7" and circle_id "42" the URL ends with
        // uid=7&circle_id=42.
        String url = "http://api.app.example/index.php?g=ApiHome&m=circle&a=circle_detail&uid=" + uid + "&circle_id=" + circle_id;
        requestManager.sendRequest(new SimpleRequest(url), CircleDetailInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(),error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // The viewer receives one CircleDetailInfo rather than a list.
                viewer.onGetDetailInfo((CircleDetailInfo) successful.getContent());
            }
        });
    }

    /**
     * 圈子 - 发布圈子
     * @param uid   用户ID
     * @param label_id  标签ID(任务标签)
     * @param image    圈子图片
     * @param content   内容描述
     */
    public void publishCircle(String uid, String label_id, String image, String content, final ISimpleViewer viewer){
        // The publisher's uid is supplied by the caller here, whereas sendCircle below reads it
        // from MyApplication.
        requestManager.sendRequest(new PublishCircleRequest(uid, label_id, image, content), CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(), error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // The content goes to the viewer as a plain Object with no cast, so the viewer
                // decides how to read it.
                viewer.onSuccessed(successful.getContent());
            }
        });
    }

    /**
     * Does the same job as publishCircle but builds CircleSendRequest from the current user id,
     * with content placed before image and label_id.
     */
    public void sendCircle(String content, String image, String label_id,
                           final ISimpleViewer viewer){
        requestManager.sendRequest(new CircleSendRequest(MyApplication.getInstance().getUserId_2(),content,image
                ,label_id), CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(), error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // As in publishCircle, the uncast content is handed to onSuccessed.
                viewer.onSuccessed(successful.getContent());
            }
        });
    }

    /**
     * 关注圈子用户
     * @param focus_id  被关注用户ID
     * @param viewer
     */
    public void focusCircleUser(String focus_id, final ICircleOptionViewer viewer){
        // The follower is always the current user from MyApplication and only the target id comes
        // from the caller.
        String url = "http://api.app.example/index.php/?g=ApiHome&m=circle&a=focus_user&uid="
                + MyApplication.getInstance().getUserId_2() + "&focus_id=" + focus_id;
        requestManager.sendRequest(new SimpleRequest(url), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(),error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // onFavorUser takes no arguments, so the viewer has to remember which user it
                // asked to follow.
                viewer.onFavorUser();
            }
        });
    }

    /**
     * 收藏圈子
     * @param uid
     * @param circle_id
     */
    public void collectionCircle(String uid, final String circle_id, final ICircleOptionViewer viewer){
        // circle_id is final so the listener can return it to the viewer once the request
        // succeeds.
        String url = "http://api.app.example/index.php?g=ApiHome&m=Circle&a=user_collection&uid="+uid+"&circle_id="+circle_id;
        requestManager.sendRequest(new SimpleRequest(url), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(),error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // The response content is ignored; only the circle id the caller passed in is
                // reported back.
                viewer.onCollection(circle_id);
            }
        });
    }

    /**
     * 点赞圈子
     * @param uid
     * @param circle_id
     * @param viewer
     */
    public void praiseCircle(String uid, final String circle_id, final ICircleOptionViewer viewer){
        // Built the same way as the collection URL, differing only in the action name in the
        // query.
        String url = "http://api.app.example/index.php?g=ApiHome&m=Circle&a=user_praise&uid="+uid+"&circle_id="+circle_id;
        requestManager.sendRequest(new SimpleRequest(url), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(),error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // Besides the circle id, the response content is cast to String and passed along,
                // so this is the one circle action whose success carries server data.
                viewer.onPraise(circle_id,(String) successful.getContent());
            }
        });
    }

    /**
     * 分享圈子
     * @param circle_id
     * @param viewer
     */
    public void shareCircle(final String circle_id, final ICircleOptionViewer viewer){
        // No user id is sent for sharing; the circle id is the only parameter.
        String url = "http://api.app.example/index.php?g=ApiHome&m=Circle&a=praise_share&circle_id="+circle_id;
        requestManager.sendRequest(new SimpleRequest(url), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(),error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // As with collection, success reports just the id that was passed in.
                viewer.onShare(circle_id);
            }
        });
    }

    /**
     * 评论圈子
     * @param uid
     * @param circle_id
     * @param content
     * @param replay_id
     */
    public void commentCircle(String uid, String circle_id, String content, String replay_id,
                              final ICircleOptionViewer viewer){
        // replay_id is passed through unchanged; what the request does with it is up to
        // CommentCircleRequest.
        requestManager.sendRequest(new CommentCircleRequest(uid, circle_id, content, replay_id), CircleCommentInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(),error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // The new comment comes back as a CircleCommentInfo so the viewer can show it
                // without reloading the circle.
                viewer.onComment((CircleCommentInfo)successful.getContent());
            }
        });
    }

    /**
     * 获取用户个人信息
     * @param to_uid    被查看用户ID
     */
    public void getUserCenterInfo(String to_uid, final ICircleUserlViewer viewer){
        // Only the viewed user's id is supplied; the viewing user is not passed here.
        requestManager.sendRequest(new GetCircleUserCenterRequest(to_uid), CircleUserInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(),error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // Content is cast to one CircleUserInfo.
                viewer.onGetUserInfo((CircleUserInfo)successful.getContent());
            }
        });
    }

    /**
     * 获取用户个人圈子信息
     */
    public void getMyCircleList(final IGetMyCircleViewer viewer){
        // Takes no arguments, so which user's circles are returned depends entirely on
        // GetMyCircleListRequest.
        requestManager.sendRequest(new GetMyCircleListRequest(), CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(), error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // Delivered through onGetMyCircles, the same callback the collected-circles method
                // uses.
                viewer.onGetMyCircles((List<CircleInfo>)successful.getContent());
            }
        });
    }

    /**
     * 获取我收藏的圈子
     * @param viewer
     */
    public void getMyCollectCircleList(final IGetMyCircleViewer viewer){
        // The uid comes from MyApplication, so this always lists the current user's collection.
        String url = "http://api.app.example/index.php?g=ApiHome&m=Circle&a=my_collection&uid=" + MyApplication.getInstance().getUserId_2();
        requestManager.sendRequest(new SimpleRequest(url), CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(), error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // A viewer that calls both this and getMyCircleList receives both results through
                // onGetMyCircles and cannot tell them apart from the callback alone.
                viewer.onGetMyCircles((List<CircleInfo>)successful.getContent());
            }
        });
    }

    /**
     * Current user id plus topic id go into CircleZcRequest; this and setHuaTiFd below differ only
     * in the request class they build.
     */
    public void setHuaTiZc(String topic_id, final IZcFdViewer viewer){
        requestManager.sendRequest(new CircleZcRequest(MyApplication.getInstance().getUserId_2(),topic_id), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                // IZcFdViewer receives only the message on failure.
                viewer.onFail(error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // The server's content, cast to String, is handed to onSuccess unchanged.
                viewer.onSuccess(((String) successful.getContent()));
            }
        });
    }

    /**
     * Same flow as setHuaTiZc but with CircleFdRequest, reporting to the same two viewer methods.
     */
    public void setHuaTiFd(String topic_id, final IZcFdViewer viewer){
        requestManager.sendRequest(new CircleFdRequest(MyApplication.getInstance().getUserId_2(),topic_id), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onFail(error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // Both methods share onSuccess, so a viewer that uses both must track which one it
                // called.
                viewer.onSuccess(((String) successful.getContent()));
            }
        });
    }

    /**
     * 添加黑名单
     * @param uid
     */
    public void addBlack(String uid,String blackUid,final IBlackViewer viewer){
        // Both the acting uid and the blocked uid come from the caller rather than MyApplication.
        requestManager.sendRequest(new AddBlackRequest(uid,blackUid), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse error) {
                viewer.onError(error.getCode(),error.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse successful) {
                // The only success path here that passes the response message instead of its
                // content.
                viewer.addBlackSuccess(successful.getMsg());
            }
        });
    }
}
