/*
 * Single shared presenter that turns circle-screen actions into network calls and routes each
 * reply to the viewer passed in. Each method builds a request, either a dedicated request class or
 * a SimpleRequest over a URL assembled from its arguments, and sends it through the inherited
 * requestManager with a class token and an anonymous OnRequestListener. The listener casts the
 * content to the list or single object the viewer expects; BaseIViewer-based viewers get onError
 * with code and message, the others only a message. The only state kept between calls is the
 * cached tag list.
 */
package com.share.sharead.main.circle.presenter;

import com.share.sharead.MyApplication;
import com.share.sharead.base.BasePresenter;
import com.share.sharead.base.ISimpleViewer;
import com.share.sharead.main.circle.bean.CircleCommentInfo;
import com.share.sharead.main.circle.bean.CircleDetailInfo;
import com.share.sharead.main.circle.bean.CircleHuaTiBean;
import com.share.sharead.main.circle.bean.CircleHuoDongBean;
import com.share.sharead.main.circle.bean.CircleInfo;
import com.share.sharead.main.circle.bean.CircleTagInfo;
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
import com.share.sharead.main.circle.iviewer.IGetCircleTagViewer;
import com.share.sharead.main.circle.iviewer.IGetMyCircleViewer;
import com.share.sharead.main.circle.iviewer.IHuaTiDetailsViewer;
import com.share.sharead.main.circle.iviewer.IHuoDongDetailsViewer;
import com.share.sharead.main.circle.iviewer.IZcFdViewer;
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
 * 圈子界面业务
 */

public class CirclePresenter extends BasePresenter {
    /**
     * Lazily created by getInstance; the same instance, and so the same tag cache, serves every
     * caller in the process.
     */
    private static CirclePresenter mInstance;
    /**
     * Tag list from the first successful label request; null until then and never cleared anywhere
     * in this class.
     */
    private List<CircleTagInfo> circleTagInfos;

    /**
     * Creates the instance on the first call and returns that same one on every later call; the
     * private constructor leaves this as the only way to get one.
     */
    public static CirclePresenter getInstance() {
        if (mInstance == null) {
            mInstance = new CirclePresenter();
        }
        return mInstance;
    }

    private CirclePresenter() {
        super();
    }

    /**
     * Delivers circle tags either straight from the cache, calling the viewer before this method
     * returns, or from one request whose result is then cached. An error leaves the cache null, so
     * the next call sends the request again.
     */
    public void getCircleTag(final IGetCircleTagViewer viewer) {
        // 如果已经加载过了 不再请求
        if (circleTagInfos != null) {
            viewer.onGetCircleTag(circleTagInfos);
            return;
        }
        // Fixed label_list endpoint with no user or page parameters, which is why one cached list
        // can be returned to every later caller.
        final SimpleRequest request = new SimpleRequest("http://api.circle-service.example/index.php?g=ApiHome&m=Circle&a=label_list");
        requestManager.sendRequest(request, CircleTagInfo.class, new OnRequestListener() {

            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                // Errors are passed on without touching the cache.
                viewer.onError(response.getCode(), response.getMsg());
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                // Stores before notifying, so a getCircleTag call made from inside onGetCircleTag
                // already hits the cache. If the content is null the field stays null and the next
                // call requests again.
                circleTagInfos = (List<CircleTagInfo>) response.getContent();
                viewer.onGetCircleTag(circleTagInfos);
            }
        });
    }

    /**
     * 获取圈子列表，每页20条
     */
    public void getCircleList(String userId, String labId, String hot, String star, String p,
                              final IGetCircleListViewer viewer) {
        // Page size is fixed at "20" here; p is passed through as the page string, and userId,
        // labId, hot and star go to GetCircleListRequest unchanged.
        GetCircleListRequest request = new GetCircleListRequest(userId, labId, hot, star, "20", p);
        requestManager.sendRequest(request, CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The same CircleInfo.class token serves both list and single-object methods in
                // this class, so each cast must match what the response content actually holds.
                viewer.onGetCirclelist((List<CircleInfo>) response.getContent());
            }
        });
    }

    /**
     * Feeds the same onGetCirclelist callback as getCircleList but with a page size of 10 instead
     * of 20, so a viewer paging through both must not assume equal page lengths.
     */
    public void getFavorCircleList(String userId, int page, final IGetCircleListViewer viewer) {
        // Query built by plain concatenation: userId "7" and page 2 give
        // ...&uid=7&p=2&page_count=10, the int page turning into its decimal text.
        String url = "http://api.circle-service.example/index.php?g=ApiHome&m=circle&a=user_focus_circle&uid=" + userId +
                "&p=" + page + "&page_count=10";
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetCirclelist((List<CircleInfo>) response.getContent());

            }
        });

    }

    public void getCircleHuaTiList(String catid, final ICircleHuaTiListViewer viewer) {
        // The user id comes from MyApplication rather than a parameter, "1000" and "1" are passed
        // as fixed arguments, and a failure reports only its message.
        requestManager.sendRequest(new GetCircleHuaTiListRequest(MyApplication.getInstance().getUserId_2(), catid,
                "1000", "1"), CircleHuaTiBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onFailHuaTi(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onSuccessHuaTiList((List<CircleHuaTiBean>) response.getContent());
            }
        });
    }

    public void getCircleHuaTiDetails(String topicId, String p, final IHuaTiDetailsViewer viewer) {
        // The topic id and page come from the caller while the user id and "1000" are fixed here;
        // the content is cast to one HuaTiDetailsBean, not a list.
        requestManager.sendRequest(new HuaTiDetailsRequest(MyApplication.getInstance().getUserId_2(), topicId, p,
                "1000"), HuaTiDetailsBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onFailDetails(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onSuccessDetails((HuaTiDetailsBean) response.getContent());
            }
        });
    }

    public void getCircleHuoDongList(String catid, final ICircleHuoDongListViewer viewer) {
        // Mirrors getCircleHuaTiList with "2" instead of "1" as the last fixed argument, and
        // HuoDong beans and callbacks in place of HuaTi ones.
        requestManager.sendRequest(new GetCircleHuoDongListRequest(MyApplication.getInstance().getUserId_2(), catid,
                "1000", "2"), CircleHuoDongBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onFailHuoDong(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onSuccessHuoDongList((List<CircleHuoDongBean>) response.getContent());
            }
        });
    }

    public void getCircleHuoDongDetails(String activityId, String p, final IHuoDongDetailsViewer viewer) {
        // Same shape as getCircleHuaTiDetails for activities: the caller gives activity id and
        // page, the user id and "1000" are fixed, and success yields a single HuoDongDetailsBean.
        requestManager.sendRequest(new HuoDongDetailsRequest(MyApplication.getInstance().getUserId_2(),
                activityId, p, "1000"), HuoDongDetailsBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onFailDetails(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onSuccessDetails((HuoDongDetailsBean) response.getContent());
            }
        });
    }

    public void getCircleDetail(String uid, String circle_id, final ICircleDetailViewer viewer) {
        // uid is whatever id the caller passes, not necessarily the logged-in user's; for uid "7"
        // and circle_id "42" the query ends in &uid=7&circle_id=42.
        String url = "http://api.circle-service.example/index.php?g=ApiHome&m=circle&a=circle_detail&uid=" + uid +
                "&circle_id=" + circle_id;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, CircleDetailInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());

            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Cast to a single CircleDetailInfo, although the same token style is used for
                // list responses elsewhere.
                viewer.onGetDetailInfo((CircleDetailInfo) response.getContent());
            }
        });

    }

    /**
     * Publishes for an explicit uid and hands whatever content the response holds, uncast, to
     * onSuccessed; sendCircle instead always uses the logged-in user's id.
     */
    public void publishCircle(String uid, String value, String images, String topicid, final ISimpleViewer
            viewer) {
        PublishCircleRequest request = new PublishCircleRequest(uid, value, images, topicid);
        requestManager.sendRequest(request, CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onSuccessed(response.getContent());
            }
        });
    }

    /**
     * Same arguments as publishCircle minus uid, sent through CircleSendRequest with the id read
     * from MyApplication.
     */
    public void sendCircle(String value, String images, String topicId, final ISimpleViewer
            viewer) {
        CircleSendRequest request = new CircleSendRequest(MyApplication.getInstance().getUserId_2(), value, images,
                topicId);
        requestManager.sendRequest(request, CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onSuccessed(response.getContent());
            }
        });
    }

    public void focusCircleUser(String uid, final ICircleOptionViewer viewer) {
        // The logged-in user goes in uid while this method's uid parameter becomes focus_id, so
        // callers pass the id of the other user here.
        String url = "http://api.circle-service.example/index.php/?g=ApiHome&m=circle&a=focus_user&uid=" +
                MyApplication.getInstance().getUserId_2() +
                "&focus_id=" + uid;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // String.class is given as the token, yet the content is not read and onFavorUser
                // carries no data.
                viewer.onFavorUser();
            }
        });
    }

    public void collectionCircle(String uid, final String circle_id, final ICircleOptionViewer viewer) {
        // uid is the acting user and circle_id the circle; for "7" and "42" the query ends in
        // &uid=7&circle_id=42.
        String url = "http://api.circle-service.example/index.php?g=ApiHome&m=Circle&a=user_collection&uid=" + uid
                + "&circle_id=" + circle_id;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());

            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The response content is not used; the viewer gets back circle_id, captured as a
                // final parameter for this callback.
                viewer.onCollection(circle_id);
            }
        });
    }

    public void praiseCircle(String uid, final String circle_id, final ICircleOptionViewer viewer) {
        String url = "http://api.circle-service.example/index.php?g=ApiHome&m=Circle&a=user_praise&uid=" + uid
                + "&circle_id=" + circle_id;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());

            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // The content is cast to String and passed on as is_praise, so the reply decides
                // the praise state the viewer shows; content of another type would throw
                // ClassCastException here.
                viewer.onPraise(circle_id, (String) response.getContent());

            }
        });
    }

    public void shareCircle(final String circle_id, final ICircleOptionViewer viewer) {
        // Only the circle id is sent, with no user id in the query.
        String url = "http://api.circle-service.example/index.php?g=ApiHome&m=Circle&a=praise_share&circle_id="
                + circle_id;
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());

            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // On success the circle id is echoed back to onShare; the response content is not
                // read.
                viewer.onShare(circle_id);
            }
        });
    }

    public void commentCircle(String uid, String circle_id, String content, String reply_id,
                              final ICircleOptionViewer viewer) {
        // reply_id is handed to CommentCircleRequest alongside the text; the reply content is cast
        // to one CircleCommentInfo and passed to onComment.
        CommentCircleRequest request = new CommentCircleRequest(uid, circle_id, content, reply_id);
        requestManager.sendRequest(request, CircleCommentInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onComment((CircleCommentInfo) response.getContent());
            }
        });
    }

    public void getUserCenterInfo(String uid, final ICircleUserlViewer viewer) {
        // Fetches CircleUserInfo for the given uid, which need not be the logged-in user's.
        GetCircleUserCenterRequest request = new GetCircleUserCenterRequest(uid);
        requestManager.sendRequest(request, CircleUserInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());

            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onGetUserInfo((CircleUserInfo) response.getContent());

            }
        });
    }

    public void getMyCircleList(final IGetMyCircleViewer viewer) {
        // GetMyCircleListRequest takes no arguments here, so whose circles are loaded is decided
        // inside that request class.
        GetMyCircleListRequest request = new GetMyCircleListRequest();
        requestManager.sendRequest(request, CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                viewer.onGetMyCircles((List<CircleInfo>) response.getContent());

            }
        });
    }

    /**
     * Shares onGetMyCircles with getMyCircleList, so from the callback alone a viewer cannot tell
     * which of the two lists arrived; the uid is the logged-in user's.
     */
    public void getMyCollectCircleList(final IGetMyCircleViewer viewer) {
        String url = "http://api.circle-service.example/index.php?g=ApiHome&m=Circle&a=my_collection&uid=" +
                MyApplication.getInstance().getUserId_2();
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, CircleInfo.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

                viewer.onGetMyCircles((List<CircleInfo>) response.getContent());

            }
        });
    }

    public void setHuaTiZc(String id, final IZcFdViewer viewer) {
        // Sends the logged-in user's id with the given id; success passes the content as a String,
        // failure only the message, with no code.
        CircleZcRequest request = new CircleZcRequest(MyApplication.getInstance().getUserId_2(), id);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onFail(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onSuccess((String) response.getContent());
            }
        });
    }

    public void setHuaTiFd(String id, final IZcFdViewer viewer) {
        // Same flow as setHuaTiZc through CircleFdRequest; both report through the same
        // IZcFdViewer callbacks, so a viewer serving both cannot tell them apart by callback.
        CircleFdRequest request = new CircleFdRequest(MyApplication.getInstance().getUserId_2(), id);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onFail(response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.onSuccess((String) response.getContent());
            }
        });
    }

    public void addBlack(String uid, String black_uid, final IBlackViewer viewer) {
        // uid and black_uid are passed to AddBlackRequest as given, with no fallback to the
        // logged-in user's id.
        AddBlackRequest request = new AddBlackRequest(uid, black_uid);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(), response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Unlike the other success paths, this forwards the response message rather than
                // its content.
                viewer.addBlackSuccess(response.getMsg());

            }
        });
    }
}
