/*
 * Builds one UMWeb share card when the activity is created, either from a ShareBean passed in the
 * intent or, when none is passed, a default invite link for the current user, then lets the user
 * send that same card to one of five platforms. Each platform tap starts a ShareAction whose
 * outcome arrives at shareListener, which sets the activity result, closes the menu and shows a
 * toast. A successful share of a caller-supplied bean also posts a ShareEvent on the default
 * EventBus. Results from launched activities are passed on to UMShareAPI, and every close skips
 * the transition animation.
 */
package com.share.sharead.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.common.eventbean.ShareEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享菜单
 */
public class ShareMenuActivity extends Activity implements View.OnClickListener {
    /**
     * Intent extra key under which callers put a Serializable ShareBean; leaving it out selects
     * the default invite card.
     */
    public static String SHARE_BEAN = "share_bean";
    private TextView mTvWxFri;
    private TextView mTvWx;
    private TextView mTvQq;
    private TextView mTvQzone;
    private TextView mTvWb;
    private TextView mTvCancel;

    /**
     * 友盟web对象
     */
    private UMWeb web;

    /**
     * Kept after onCreate so the success callback can tell a caller-supplied share from the
     * default one and read its object for the event.
     */
    private ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_menu);
        // Null when the extra is missing, which switches to the default invite card below.
        shareBean = (ShareBean) getIntent().getSerializableExtra(SHARE_BEAN);
        if (shareBean == null) {
            // The default link ends with the value of getUserId_2() from MyApplication, so each
            // user shares a link carrying their own id.
            web = new UMWeb("http://h5.invite.example/register/invite/id/" + MyApplication.getInstance().getUserId_2());
            web.setTitle(getResources().getString(R.string.app_name));                         //标题
            web.setThumb(new UMImage(this, R.mipmap.ic_launcher));   //缩略图
            web.setDescription("基于拍照任务的社交平台");
        } else {
            web = new UMWeb(shareBean.getUrl());
            web.setTitle(shareBean.getTitle());                         //标题

            // imgType picks the thumbnail source: 1 loads getImgUrl(), 2 uses getImgResource(),
            // and any other value leaves the card with no thumbnail.
            switch (shareBean.getImgType()) {
                case 1:
                    web.setThumb(new UMImage(this, shareBean.getImgUrl()));
                    break;
                case 2:
                    web.setThumb(new UMImage(this, shareBean.getImgResource()));
                    break;
            }
            web.setDescription(shareBean.getDescription());
        }
        // Listeners are wired only after web is set, so every platform button shares the finished
        // card.
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each returned result to the share SDK, so that flows started from onClick which
        // come back through an activity result can be completed by it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        mTvWxFri = (TextView) findViewById(R.id.tv_wx_fri);
        mTvWx = (TextView) findViewById(R.id.tv_wx);
        mTvQq = (TextView) findViewById(R.id.tv_qq);
        mTvQzone = (TextView) findViewById(R.id.tv_qzone);
        mTvWb = (TextView) findViewById(R.id.tv_wb);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvWxFri.setOnClickListener(this);
        mTvWx.setOnClickListener(this);
        mTvQq.setOnClickListener(this);
        mTvQzone.setOnClickListener(this);
        mTvWb.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }


    /**
     * One callback serves every platform; each final outcome sets its own result code for the
     * caller and closes the menu.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // RESULT_OK (-1) tells the launching activity that the share went through.
            setResult(RESULT_OK);
            finish();
            Toast.makeText(ShareMenuActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            if (shareBean != null) {
                // Only caller-supplied shares post the event, carrying the bean's getObject(); the
                // default invite share posts nothing.
                EventBus.getDefault().post(new ShareEvent(shareBean.getObject()));
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            setResult(RESULT_CANCELED);
            finish();
            Toast.makeText(ShareMenuActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
            // user cancel apart from a failure.
            setResult(1);
            finish();
            Toast.makeText(ShareMenuActivity.this, "用户取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onClick(View v) {
        // The platform cases differ only in their SHARE_MEDIA value and all reuse the same card
        // and listener. The cancel row closes without setting a result, so the caller gets
        // RESULT_CANCELED, the Activity default.
        switch (v.getId()) {
            case R.id.tv_wx_fri:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
                break;
            case R.id.tv_wx:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                break;
            case R.id.tv_qq:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
                break;
            case R.id.tv_qzone:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(shareListener).share();
                break;
            case R.id.tv_wb:
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(shareListener).share();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * 关闭activity的方法，不带切换动画
     */
    @Override
    public void finish() {
        // Every close path goes through here, including the cancel row, the share callbacks and
        // back (super.onBackPressed calls finish), so none of them animates.
        super.finish();
        overridePendingTransition(0, 0);
    }
}
