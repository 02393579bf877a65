/*
 * Handles broadcasts from the push SDK: registration, custom-message and notification-received
 * events are only logged, while an opened notification is routed to a screen. For an opened
 * notification, the EXTRA JSON must contain both "renwu" and "returndata", and returndata is
 * itself a JSON string whose status picks the target. Status 2 opens the prize screen, statuses 4,
 * 10 and 5 open the treasure screen with different flags, and any other status or parse failure
 * falls through to the main screen.
 */
package com.share.sharead.main.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.share.sharead.common.PrizeActivity;
import com.share.sharead.main.MainActivity;
import com.share.sharead.main.my.MyTreasureActivity;

import org.json.JSONObject;

public class MyJpushMsgReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJpushMsgReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
            Log.d(TAG, "收到了自定义消息。消息标题是：" + bundle.getString("cn.jpush.android.TITLE"));
            Log.d(TAG, "收到了自定义消息。消息附加内容是：" + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            try {
                JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                // throws if the "renwu" field is missing
                jsonObject.getString("renwu");
                String returndata = jsonObject.getString("returndata");

                JSONObject retJsonObject = new JSONObject(returndata);
                // optInt yields 0 when status is absent, which matches no branch and leads to the
                // main screen.
                int status = retJsonObject.optInt("status");
                String rid = retJsonObject.optString("rid");
                String rrid = retJsonObject.optString("rrid");

                if (status == 2) {
                    // A status of 2 without both ids still returns, so nothing is opened at all.
                    if (!TextUtils.isEmpty(rid) && !TextUtils.isEmpty(rrid)) {
                        Intent intent2 = new Intent(context, PrizeActivity.class);
                        // NEW_TASK is required because the activity is started from a receiver
                        // context rather than an activity.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("task_id", rid);
                        intent2.putExtra("execute_id", rrid);
                        context.startActivity(intent2);
                    }
                    return;
                }

                if (status == 10 || status == 4) {
                    context.startActivity(MyTreasureActivity.getGotoIntent(context, false));
                    return;
                }

                if (status == 5) {
                    context.startActivity(MyTreasureActivity.getGotoIntent(context, true));
                    return;
                }

            } catch (Exception e) {
                // Failures are only printed, then control continues to open the main screen.
                e.printStackTrace();
            }

            //打开主页
            Intent i = new Intent(context, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } else {
            // Other actions are logged and otherwise ignored.
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
