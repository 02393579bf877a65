/*
 * Runs the app's main screen: four bottom tabs that swap fragments in one container, a send button
 * that opens an action menu, a privacy-consent dialog, and a version check against a server
 * endpoint at startup. onCreate runs the consent check before wiring the views. initView sends the
 * version request and then selects the circle tab. mCurrentTab records which fragment is showing,
 * so doChangeFragment can hide it before showing the next one. The "my" tab starts a chain of
 * guidance dialogs through a shared dismiss listener.
 */
package com.share.sharead.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.common.GuidanceDialog;
import com.share.sharead.common.IntegralDrawActivity;
import com.share.sharead.common.ShareWebActivity;
import com.share.sharead.login.UserAgreementActivity;
import com.share.sharead.login.UserPrivacyActivity;
import com.share.sharead.main.circle.MainCircleFragment;
import com.share.sharead.main.circle.PublishCircleActivity;
import com.share.sharead.main.my.FeedbackActivity;
import com.share.sharead.main.my.MainMyFragment;
import com.share.sharead.main.my.PromoteActivity;
import com.share.sharead.main.popup.PrivacyDialog;
import com.share.sharead.main.store.MainStoreFragment;
import com.share.sharead.main.task.MainTaskFragment;
import com.share.sharead.model.MyAppModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.RequestManager;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.utils.AppUtil;
import com.share.sharead.utils.DialogOpenAnim;
import com.share.sharead.utils.SPUtil;
import com.share.sharead.utils.Utils;
import com.share.sharead.widget.MyToast;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preference keys: SP_PRIVACY holds whether the user accepted the privacy dialog, and
     * SP_VERSION_CODE holds the app version code at which the dialog was last answered.
     */
    private String SP_PRIVACY="sp_privacy";
    private String SP_VERSION_CODE="sp_version_code";
    private boolean isCheckPrivacy=false;
    /**
     * currentVersionCode is the installed version; versionCode is the one stored in preferences.
     * check compares the two.
     */
    private long currentVersionCode;
    private long versionCode;

    private FrameLayout mVMain;
    private TextView mTvTabTask;
    private TextView mTvTabStore;
    private TextView tvSend;
    private TextView tvX;
    private TextView mTvTabCircle;
    private TextView mTvTabMy;

    private MainCircleFragment mCircleFragment;
    private MainStoreFragment mStoreFragment;
    private MainTaskFragment mTaskFragment;
    private MainMyFragment mMyFragment;
    /**
     * -1 means no fragment has been shown yet; otherwise 0 is circle, 1 store, 2 task and 3 my,
     * matching the cases in doChangeFragment.
     */
    private int mCurrentTab = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Showing the dialog does not block, so initView still wires the screen and sends its
        // request behind the open dialog.
        check();
        initView();
    }



    /**
     * The dialog appears when consent was never given or the version changed. For example, on
     * first run the stored code defaults to 0 while the installed code is 5, so the dialog shows.
     * After accepting at 5 it is skipped until an update to 6.
     */
    private void check() {
        currentVersionCode= AppUtil.getAppVersionCode(MainActivity.this);
        // The 0L default keeps the cast to long valid when the key is absent.
        versionCode= (long)  SPUtil.get(MainActivity.this,SP_VERSION_CODE, 0L);

        isCheckPrivacy= (boolean) SPUtil.get(MainActivity.this,SP_PRIVACY, false);
        if(!isCheckPrivacy || versionCode!= currentVersionCode){
            showPrivacy();
        }
    }

    private void showPrivacy() {
        final PrivacyDialog dialog=new PrivacyDialog(MainActivity.this);
        TextView tvTipsView=(TextView) dialog.findViewById(R.id.tv_privacy_tips);
        TextView exitBtn= (TextView) dialog.findViewById(R.id.btn_exit);
        TextView enterBtn= (TextView) dialog.findViewById(R.id.btn_enter);
        dialog.show();


        String strTipsKey=getResources().getString(R.string.privacy_tips);
        String strTipsKey1=getResources().getString(R.string.privacy_tips_key1);
        String strTipsKey2=getResources().getString(R.string.privacy_tips_key2);

        // indexOf finds each keyword inside the full tips text, and every span below covers the
        // range from that index to index plus keyword length.
        int indexKey1=strTipsKey.indexOf(strTipsKey1);
        int indexKey2=strTipsKey.indexOf(strTipsKey2);

        SpannableString spannableString=new SpannableString(strTipsKey);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),indexKey1,indexKey1+strTipsKey1.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),indexKey2,indexKey2+strTipsKey2.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true flag makes 18 a size in dip rather than pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), indexKey1, indexKey1+strTipsKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), indexKey2, indexKey2+strTipsKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Tapping the first keyword opens the user agreement. updateDrawState removes the default
        // link underline, so the keyword is marked only by colour and size.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(MainActivity.this,UserAgreementActivity.class));
            }
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },indexKey1,indexKey1+strTipsKey1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(MainActivity.this, UserPrivacyActivity.class));
            }
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },indexKey2,indexKey2+strTipsKey2.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is needed for the ClickableSpan onClick calls to fire, and the
        // transparent highlight hides the pressed-link background.
        tvTipsView.setHighlightColor(Color.TRANSPARENT);
        tvTipsView.setMovementMethod(LinkMovementMethod.getInstance());
        tvTipsView.setText(spannableString);


        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog width is 80% of the display width; for example, 1080 px gives 864 px.
        p.width = (int) ((int) d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);

        // Exit stores the current version with consent false and closes the activity, so the
        // dialog appears again on the next launch.
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.put(MainActivity.this,SP_VERSION_CODE,currentVersionCode);
                SPUtil.put(MainActivity.this,SP_PRIVACY,false);
                MainActivity.this.finish();
            }
        });
        // Accept stores the current version with consent true, so check skips the dialog until the
        // installed version changes.
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                SPUtil.put(MainActivity.this,SP_VERSION_CODE,currentVersionCode);
                SPUtil.put(MainActivity.this,SP_PRIVACY,true);
                Toast.makeText(MainActivity.this,getString(R.string.confirmed),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        mVMain = (FrameLayout) findViewById(R.id.v_main);
        mTvTabTask = (TextView) findViewById(R.id.tv_tab_task);
        mTvTabStore = (TextView) findViewById(R.id.tv_tab_store);
        tvSend = (TextView) findViewById(R.id.tv_main_send);
        tvX = (TextView) findViewById(R.id.tv_main_x);
        mTvTabCircle = (TextView) findViewById(R.id.tv_tab_circle);
        mTvTabMy = (TextView) findViewById(R.id.tv_tab_my);

        mTvTabTask.setOnClickListener(this);
        mTvTabStore.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        mTvTabCircle.setOnClickListener(this);
        mTvTabMy.setOnClickListener(this);
        // The response comes back in onRequestSuccessful, which matches on this exact URL string,
        // so both strings must change together.
        RequestManager.getInstance()
                .sendRequest(new SimpleRequest("http://api.app.example/index.php/ApiHome/New/index"), MyAppModel.class, this);
        // The circle tab is the starting tab; since mCurrentTab is still -1, its fragment is added
        // rather than shown.
        tabSelect(mTvTabCircle);
    }


    @Override
    public boolean isFirstStatusBarColor() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_task:
            case R.id.tv_tab_store:
            case R.id.tv_tab_circle:
            case R.id.tv_tab_my:
                tabSelect(v);
                break;
            case R.id.tv_main_send:
                // tvX is made visible while the menu opens and hidden again by rotate after 500
                // ms.
                rotate(tvX);
                DialogOpenAnim.showDialog(this, new DialogOpenAnim.OnDialogItemClick() {
                    @Override
                    public void onItem1Clicks(String position) {
                        // The menu reports items as the strings "0" to "4". Items "3" and "4" open
                        // only when isNeedLogin returns false.
                        switch (position) {
                            case "0":   //赚取积分
                                startActivity(new Intent(MainActivity.this, IntegralDrawActivity.class));
                                break;
                            case "1":   //发布圈子
                                // Request code 100 is checked in onActivityResult to confirm a
                                // finished post.
                                startActivityForResult(new Intent(MainActivity.this, PublishCircleActivity.class), 100);
                                break;
                            case "2":   //分享链接
                                startActivity(new Intent(MainActivity.this, ShareWebActivity.class));
                                break;
                            case "3":   //申请推广
                                if(!isNeedLogin())
                                startActivity(new Intent(MainActivity.this, PromoteActivity.class));
                                break;
                            case "4":   //意见反馈
                                if(!isNeedLogin())
                                    startActivity(new Intent(MainActivity.this, FeedbackActivity.class));
                                break;
                        }
                    }
                });
                // Guidance step 10 is shown 450 ms after the menu is opened.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GuidanceDialog.showGuidanceDialog(MainActivity.this, 10);
                    }
                }, 450);
                break;
        }
    }

    /**
     * All four selection states are cleared, then the tapped one is set, even when that tab is
     * already current and the early return skips reloading. Each fragment is created on first use
     * and reused after that.
     */
    public void tabSelect(View v) {
        mTvTabCircle.setSelected(false);
        mTvTabStore.setSelected(false);
        mTvTabTask.setSelected(false);
        mTvTabMy.setSelected(false);
        switch (v.getId()) {
            case R.id.tv_tab_task:
                mTvTabTask.setSelected(true);
                if (mCurrentTab == 2) return;//避免重复加载
                if (mTaskFragment == null) {
                    mTaskFragment = new MainTaskFragment();
                }
                doChangeFragment(mTaskFragment, 2);
                // Each tab shows its own guidance step: task shows 0, circle shows 3, and my shows
                // 5 with a listener that chains further steps.
                GuidanceDialog.showGuidanceDialog(this, 0);
                break;
            case R.id.tv_tab_store:
                mTvTabStore.setSelected(true);
                if (mCurrentTab == 1) return;//避免重复加载
                if (mStoreFragment == null) {
                    mStoreFragment = new MainStoreFragment();
                }
                doChangeFragment(mStoreFragment, 1);

                break;
            case R.id.tv_tab_circle:
                mTvTabCircle.setSelected(true);
                if (mCurrentTab == 0) return;//避免重复加载
                if (mCircleFragment == null) {
                    mCircleFragment = new MainCircleFragment();
                }
                doChangeFragment(mCircleFragment, 0);
                GuidanceDialog.showGuidanceDialog(this, 3);
                break;
            case R.id.tv_tab_my:
                mTvTabMy.setSelected(true);
                if (mCurrentTab == 3) return;//避免重复加载
                if (mMyFragment == null) {
                    mMyFragment = new MainMyFragment();
                }
                doChangeFragment(mMyFragment, 3);
                // The my fragment is scrolled to the top each time this tab is entered from
                // another tab.
                mMyFragment.scrollToTop();
                GuidanceDialog.showGuidanceDialog(this, 5, onDismissListener);
                break;
        }

    }

    /**
     * The fragment for mCurrentTab is hidden, then the target is shown if already added or added
     * to v_main otherwise. Hiding instead of replacing keeps each fragment's state. When
     * mCurrentTab is -1 no case matches and nothing is hidden.
     */
    private void doChangeFragment(BaseFragment targetFragment, int targetTab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (mCurrentTab) {
            case 2:
                transaction.hide(mTaskFragment);
                break;
            case 1:
                transaction.hide(mStoreFragment);
                break;
            case 0:
                transaction.hide(mCircleFragment);
                break;
            case 3:
                transaction.hide(mMyFragment);
                break;
        }

        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);

        } else {
            transaction.add(R.id.v_main, targetFragment);
        }
        transaction.commit();
        mCurrentTab = targetTab;
    }

    /**
     * The view is made visible now and set to GONE 500 ms later on the main thread.
     */
    private void rotate(final View view) {
        view.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Dismissing step index shows step index+1 while index is below 9. Starting from 5, this shows
     * 6, 7, 8 and 9, and dismissing 9 ends the chain.
     */
    GuidanceDialog.OnDismissListener onDismissListener = new GuidanceDialog.OnDismissListener() {
        @Override
        public void onDismiss(int index) {
            if (index < 9)
                GuidanceDialog.showGuidanceDialog(MainActivity.this, ++index, this);
        }
    };

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        // Only the version-check response is handled; other requests are ignored here.
        if (request.getUrl().equals("http://api.app.example/index.php/ApiHome/New/index")) {
            List<MyAppModel> list= (List<MyAppModel>) response.getContent();
            for (int i=0;i<list.size();i++){
                // Only the entry with id "1" is used, and the method returns after handling it.
                if (list.get(i).id.equals("1")){
                    // version is the forced-update threshold: both buttons then close the app.
                    // Otherwise lastversion triggers an optional update. For example, with
                    // installed 5: version 6 forces an update; version 5 and lastversion 6 offer
                    // one; both at 5 or below show nothing.
                    if (Integer.valueOf(list.get(i).version) > Utils.getVersionCode()){
                        new CommonDialog(MainActivity.this).setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri uri = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.share.sharead");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                                finish();
                            }
                        }).setOnCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).showUpdateAppMust(list.get(i).content);
                    }else if (Integer.valueOf(list.get(i).lastversion) > Utils.getVersionCode()){
                        // The optional dialog sets no cancel listener, so declining leaves the app
                        // running, while confirming opens the store page and closes.
                        new CommonDialog(MainActivity.this).setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri uri = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.share.sharead");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                                finish();
                            }
                        }).showUpdateApp(list.get(i).content);
                    }
                    return;
                }
            }
        }
    }


    /**
     * Delegates to MyApplication. Callers here treat true as meaning the guarded screen must not
     * be opened.
     */
    public boolean isNeedLogin() {
        return MyApplication.getInstance().isNeedLogin(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the publish screen, request code 100, shows the completion
        // toast.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            new MyToast(this, "发布完成").show();
        }
    }




}
