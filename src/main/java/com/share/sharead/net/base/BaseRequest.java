/*
 * Base class for request objects that turn their own @FieldName-annotated instance fields into
 * parameters by reflection. RequestManager reads getUrl and isGetType. For GET it uses
 * getGetTypeUrl; otherwise it uses getRequestBody, which builds a form or a JSON body depending on
 * isPostForm. Each builder also rebuilds fieldString as key=value text for toString.
 * RequestManager attaches the listener and the Call so it can deliver results and cancel.
 */
package com.share.sharead.net.base;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.lang.reflect.Modifier;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求的基本类
 */
public abstract class BaseRequest {
    /**
     * Set by RequestManager.sendRequest. RequestManager.cancel sets it to null so a late response
     * is dropped.
     */
    private OnRequestListener mListener;
    /**
     * Attached on each send before the call is enqueued, and used by RequestManager.cancel.
     */
    private Call mCall;
    /**
     * Parameter text from the most recent build call, read by toString.
     */
    private StringBuilder fieldString;

    public OnRequestListener getListener() {
        return mListener;
    }

    public void setListener(OnRequestListener mListener) {
        this.mListener = mListener;
    }

    public Call getCall() {
        return mCall;
    }

    public void setCall(Call call) {
        this.mCall = call;
    }

    /**
     * @return url
     */
    public abstract String getUrl();

    protected RequestBody getRequestBody() {
        RequestBody body;
        if (isPostForm()) {
            FormBody.Builder formBody = initFormBody();
            if (formBody == null) return null;
            body = formBody.build();
        } else {
            JSONObject jsonObject = initJsonBody();
            if (jsonObject == null) return null;
            // The JSON object is serialized to text and sent with a UTF-8 JSON media type.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        }
        return body;
    }

    public String getGetTypeUrl() {
        fieldString = new StringBuilder();
        Field[] fields = getClass().getDeclaredFields();
        if (fields == null || fields.length == 0) {
            return getUrl();
        }
        for (Field field : fields) {
            field.getAnnotations();
            FieldName fieldName = field.getAnnotation(FieldName.class);
            if (fieldName == null) continue;
            // A static field is skipped even when it is annotated.
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                String key = fieldName.value();
                field.setAccessible(true);
                // A null field becomes the text "null" through String.valueOf. URLEncoder
                // form-encodes, so a space becomes '+'.
                String content = URLEncoder.encode(String.valueOf(field.get(this)), "UTF-8");
                fieldString.append("&");
                fieldString.append(key);
                fieldString.append("=");
                fieldString.append(content);
            } catch (IllegalAccessException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The JVM does not fix the order of getDeclaredFields, so parameter order is not
        // guaranteed.
        return getUrl() + fieldString.toString();
    }

    /**
     * form 表单的形式提交数据
     *
     * @return 表单请求实体
     */
    public FormBody.Builder initFormBody() {
        // Returns null only when the class declares no fields. Otherwise it returns a builder
        // holding every readable annotated non-static field, possibly none. Values go through
        // String.valueOf, so a null field is sent as "null". fieldString collects comma-separated
        // key=value pairs.
        fieldString = new StringBuilder();
        Field[] fields = getClass().getDeclaredFields();
        if (fields == null || fields.length == 0) {
            return null;
        }
        FormBody.Builder formBody = new FormBody.Builder();
        for (Field field : fields) {
            field.getAnnotations();
            FieldName fieldName = field.getAnnotation(FieldName.class);
            if (fieldName == null) continue;
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                String key = fieldName.value();
                field.setAccessible(true);
                String content = String.valueOf(field.get(this));
                fieldString.append(key);
                fieldString.append("=");
                fieldString.append(content);
                fieldString.append(",");
                formBody.add(key, content);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Removes the trailing comma, turning "a=1,b=2," into "a=1,b=2". The length check skips
        // this when no field was added.
        if (fieldString.length() > 0) {
            fieldString.delete(fieldString.length() - 1, fieldString.length());
        }
        return formBody;
    }

    /**
     * 以json的形式提交数据
     *
     * @return json的请求实体
     */
    public JSONObject initJsonBody() {
        // Unlike the form version, values are put as their own objects, so numbers and booleans
        // keep their JSON types. Putting a null value in org.json removes the key, so null fields
        // are left out of the JSON while fieldString still shows them as "null".
        fieldString = new StringBuilder();
        Field[] fields = getClass().getDeclaredFields();
        if (fields == null || fields.length == 0) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (Field field : fields) {
            FieldName fieldName = field.getAnnotation(FieldName.class);
            if (fieldName == null) continue;
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                String key = fieldName.value();
                field.setAccessible(true);
                Object content = field.get(this);
                fieldString.append(key);
                fieldString.append("=");
                fieldString.append(String.valueOf(content));
                fieldString.append(",");
                try {
                    jsonObject.put(key, content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (fieldString.length() > 0) {
            fieldString.delete(fieldString.length() - 1, fieldString.length());
        }
        return jsonObject;
    }

    /**
     * 默认以form表单提交，设置false以json提交
     *
     * @return true or false
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isPostForm() {
        // Subclasses override this to return false to have their fields sent as a JSON body.
        return true;
    }

    /**
     * 是否为Get请求,默认不是Get请求
     *
     * @return true 是 false 不是
     */
    public boolean isGetType() {
        // Subclasses override this to return true so RequestManager sends a GET with the fields in
        // the query string.
        return false;
    }

    @Override
    public String toString() {
        // Uses the same host-prefix rule as sendRequest, so the logged URL matches the one
        // requested.
        if (getUrl().startsWith("http")) {
            return getUrl() + "   " + fieldString.toString();
        } else {
            return "http://api.appserver.example" + getUrl() + "   " + fieldString.toString();
        }
    }
}
