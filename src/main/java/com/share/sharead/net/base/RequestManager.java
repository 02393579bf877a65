/*
 * Sends BaseRequest objects through one shared OkHttpClient and delivers the results on the
 * Android main thread. sendRequest registers the request with its listener, builds a GET or POST
 * from it, and enqueues the call. The callback turns the JSON reply into a BaseResponse holding a
 * code, a message and content, then signals a main-looper Handler. The Handler calls
 * onRequestSuccessful when the code is 200 and onRequestError otherwise, then unregisters the
 * request. cancel lets a listener abort its pending calls so that no result is delivered to it
 * afterwards.
 */
package com.share.sharead.net.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {
    private static final String TAG = "RequestManager";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RequestManager mInstance = null;
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Requests still in flight, added in sendRequest and removed after delivery or by cancel.
     * cancel searches this list by listener.
     */
    private List<BaseRequest> mRequests;

    private RequestManager() {
        mRequests = new ArrayList<>();
    }

    public static RequestManager getInstance() {

        if (mInstance == null) {
            mInstance = new RequestManager();
        }
        return mInstance;
    }

    /**
     * 发送请求
     *
     * @param baseRequest   请求的实体类
     * @param resultType    返回的对象的类型
     * @param onRequestData 对请求返回做处理的对象
     * @param <T>           必须传实体类的类型，如果返回的是实体构成的数组，也只传实体类的类型，
     *                      不能传实体构成的集合，集合会将实体的对象封装成map
     */
    public <T> void sendRequest(final BaseRequest baseRequest, final Class<T> resultType, final OnRequestListener onRequestData) {
        // Registered before the call is enqueued so cancel can find it even before any response
        // arrives.
        mRequests.add(baseRequest);
        baseRequest.setListener(onRequestData);
        String url = baseRequest.getUrl();

        final Request.Builder builder = new Request.Builder();
        if (baseRequest.isGetType()) {//是get请求
            builder.get();
            url = baseRequest.getGetTypeUrl();
        } else {//因为post请求可能也会用get请求，所以需要判断
            // getRequestBody runs twice here, rebuilding the body and fieldString each time, and
            // the second result is the one sent. A null body falls back to a GET on the plain
            // getUrl with no parameters.
            if (baseRequest.getRequestBody() == null) {
                builder.get();
            } else {
                builder.post(baseRequest.getRequestBody());
            }
        }
        // A relative URL such as "/user/info" gets the fixed host prefix. A URL already starting
        // with "http" (including "https") is used unchanged.
        final String finalUrl = url.startsWith("http") ? url : "http://api.appserver.example" + url;
        builder.url(finalUrl);
        Request request = builder.build();
        // One BaseResponse per send: the callback fills it and the Handler reads it.
        final BaseResponse baseResponse = new BaseResponse();
        Call call = mOkHttpClient.newCall(request);
        baseRequest.setCall(call);
        Log.d(TAG, "sendRequestaaaa: " + baseRequest.toString());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sets code -1 with the exception message, so it reaches
                // onRequestError.
                baseResponse.setCode(-1);
                baseResponse.setMsg(e.getMessage());
                // The handler field below is initialized when this anonymous Callback is
                // constructed, so it exists before either callback can run.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d(TAG, "onResponse: " + finalUrl + "     " + jsonObject.toString());
                    // optInt also accepts a numeric string such as "200". A missing code becomes
                    // 0, which is routed to onRequestError.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");

                    baseResponse.setCode(code);
                    baseResponse.setMsg(msg == null ? "" : msg);
                    if (resultType != null) {
                        // "data" is preferred, and "content" is used only when "data" is absent.
                        Object content = jsonObject.opt("data");
                        if (content == null && jsonObject.has("content")) {
                            content = jsonObject.opt("content");
                        }
                        if (content != null) {
                            try {
                                // Each array element is parsed into resultType on its own, and the
                                // content becomes a List<T>. For example, [{"id":"1"},{"id":"2"}]
                                // with TaskTypeModel.class gives a list of two TaskTypeModel
                                // objects.
                                if (content instanceof JSONArray) {
                                    JSONArray contentArray = (JSONArray) content;
                                    List<T> contentList = new ArrayList<>();
                                    Gson gson = new Gson();
                                    for (int i = 0; i < contentArray.length(); i++) {
                                        Object object = contentArray.get(i);
                                        T innerModel = gson.fromJson(object.toString(), resultType);
                                        contentList.add(innerModel);
                                    }
                                    baseResponse.setContent(contentList);
                                } else {
                                    // Compares simple class names, so a JSONObject result type
                                    // keeps the raw org.json value instead of passing it to Gson.
                                    if (resultType.getSimpleName().equals(JSONObject.class.getSimpleName())) {
                                        baseResponse.setContent(content);
                                    } else {
                                        Gson gson = new Gson();
                                        T resultModel = gson.fromJson(content.toString(), resultType);
                                        baseResponse.setContent(resultModel);
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                // If Gson fails, even part-way through an array, the raw org.json
                                // value is stored instead, so listeners may receive a type other
                                // than T.
                                baseResponse.setContent(content);
                            }
                        } else {
                            // A reply with neither key hands over the whole reply object.
                            baseResponse.setContent(jsonObject);
                        }
                    } else {
                        baseResponse.setContent(jsonObject);
                    }
                } catch (JSONException | IOException e) {
                    // A body that is not JSON, or that cannot be read, sets code -2 with the
                    // exception message.
                    baseResponse.setCode(-2);
                    baseResponse.setMsg(e.getMessage());
                }
                // Signals the Handler in every outcome the try block covers, including -2.
                handler.sendEmptyMessage(0);
            }

            @SuppressLint("HandlerLeak")
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // A request whose listener cancel has set to null is dropped without a
                    // callback but is still unregistered.
                    if (baseRequest.getListener() == null) { mRequests.remove(baseRequest); return; }
                    // Only the JSON code decides success; the HTTP status is not checked.
                    if (baseResponse.getCode() == 200) {
                        baseRequest.getListener().onRequestSuccessful(baseRequest, baseResponse);
                    } else {
                        baseRequest.getListener().onRequestError(baseRequest, baseResponse);
                    }
                    // The request is unregistered only after the listener has run.
                    mRequests.remove(baseRequest);
                }
            };
        });
    }

    /**
     * 取消之前我们的请求，防止用户关闭了页面已经处理过，
     * 我们再去处理从而导致的异常
     *
     * @param onRequestData 监听对象
     */
    public void cancel(OnRequestListener onRequestData) {
        // Matches are collected first and removed afterwards, so removing items does not upset the
        // indexed loop.
        List<BaseRequest> selectedList = new ArrayList<>();
        for (int i = 0; i < mRequests.size(); i++) {
            // Requests are matched by reference identity, not equals.
            if (mRequests.get(i).getListener() == onRequestData) {
                mRequests.get(i).getCall().cancel();
                // Clearing the listener means a result already posted to the Handler is dropped
                // rather than delivered.
                mRequests.get(i).setListener(null);
                selectedList.add(mRequests.get(i));
            }
        }
        for (int i = 0; i < selectedList.size(); i++) {
            mRequests.remove(selectedList.get(i));
        }
    }
}
