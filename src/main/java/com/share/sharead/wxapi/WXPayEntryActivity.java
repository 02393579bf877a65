/*
 * Handles the WeChat SDK's payment callback. onCreate builds the API and passes it the launching
 * intent, and onNewIntent passes on any later intent. onResp posts a PayResultEvent on the default
 * EventBus for pay responses, true only when errCode is ERR_OK, and then closes the screen.
 */
package com.share.sharead.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.share.sharead.main.store.event.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调，结果以 PayResultEvent 发给 OrderPayActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // When handleIntent returns false the activity finishes at once; otherwise it stays open
        // until onResp closes it.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent the SDK was given.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Responses of any other type post nothing but still finish the activity below.
            EventBus.getDefault().post(new PayResultEvent(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
