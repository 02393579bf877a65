/*
 * Collects a paid promotion request and hands it to WeChat Pay. The activity keeps the chosen
 * listing type, package number and two Base64-encoded images in fields. Tapping a type or package
 * button asks MyPresenter again for that package's description, and the package highlight changes
 * only when getPackageContentSuccess arrives. Tapping pay checks the form and submits it through
 * MyPresenter.sendPromote, and sendPromoteSuccess turns the server's JSON answer into a WeChat
 * PayReq. The outcome comes back as a PayResultEvent over EventBus, so the activity registers in
 * onCreate and unregisters in onDestroy.
 */
package com.share.sharead.main.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.main.my.bean.PackageContentBean;
import com.share.sharead.main.my.iviewer.IAddPromoteViewer;
import com.share.sharead.main.my.presenter.MyPresenter;
import com.share.sharead.main.store.event.PayResultEvent;
import com.share.sharead.utils.Base64Utils;
import com.share.sharead.utils.BitmapUtils;
import com.share.sharead.utils.GlideUtils;
import com.share.sharead.utils.PickerUtils;
import com.share.sharead.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own date-picker listener and as the IAddPromoteViewer target for both presenter
 * requests, so every presenter reply lands in one of the viewer methods below.
 */
public class PromoteActivity extends BaseActivity implements OnTimeSelectListener, IAddPromoteViewer {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.promote_task_tv)
    TextView promoteTaskTv;
    @BindView(R.id.promote_activity_tv)
    TextView promoteActivityTv;
    @BindView(R.id.promote_name_et)
    EditText promoteNameEt;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.thumbnail_iv)
    ImageView thumbnailIv;
    @BindView(R.id.surface_iv)
    ImageView surfaceIv;
    @BindView(R.id.promote_content_et)
    EditText promoteContentEt;
    @BindView(R.id.setmeal1_tv)
    TextView setmeal1Tv;
    @BindView(R.id.setmeal2_tv)
    TextView setmeal2Tv;
    @BindView(R.id.setmeal3_tv)
    TextView setmeal3Tv;
    @BindView(R.id.setmeal4_tv)
    TextView setmeal4Tv;
    @BindView(R.id.setmeal5_tv)
    TextView setmeal5Tv;
    @BindView(R.id.setmeal6_tv)
    TextView setmeal6Tv;
    @BindView(R.id.setmeal7_tv)
    TextView setmeal7Tv;
    @BindView(R.id.setmeal8_tv)
    TextView setmeal8Tv;
    @BindView(R.id.wx_pay_tv)
    TextView wxPayTv;
    @BindView(R.id.promote_phone_et)
    EditText promotePhoneEt;
    @BindView(R.id.setmeal1_explain_tv)
    TextView setmeal1ExplainTv;
    private String type = "1";//推广类型  1:任务榜，2:活动榜
    /**
     * Holds 1 to 8 and is set by the package buttons. It is sent as a string such as "3" (built by
     * setmeal + "") to both presenter calls, and selectSetmeal reads it to decide which button is
     * highlighted.
     */
    private int setmeal = 1;//套餐类型
    private String setmealMoney = "500";//套餐金额
    private String mCoverPath;
    private int picture = 0;
    /**
     * Created by the first wxPay call and reused for later payments made from the same activity
     * instance.
     */
    private IWXAPI api;
    /**
     * Base64 text of the picked thumbnail, filled in onActivityResult for request code 100. It
     * stays null until then, so the pay check stops at the thumbnail prompt.
     */
    private String thumbnailBase64;
    /**
     * Base64 text of the picked cover image, filled in onActivityResult for request code 101 and
     * checked the same way before paying.
     */
    private String surfaceBase64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote);
        ButterKnife.bind(this);
        // Registration has to be in place before any payment can finish, because onPayResult only
        // receives events while the activity is registered.
        EventBus.getDefault().register(this);
        // initView relies on the views bound by ButterKnife two lines above.
        initView();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    /**
     * Resets the form to the task listing and package 1. It shows the task icon as checked,
     * pre-selects the first package button, requests that package's description and installs the
     * special-character filter on the name field.
     */
    public void initView() {
        tvTitle.setText("个人推广");
        tvRight.setText("我的推广");
        type = "1";
        promoteTaskTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.g_s, 0, 0, 0);
        promoteActivityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.g_n, 0, 0, 0);
        // Highlights the first button before any server reply, since selectSetmeal otherwise runs
        // only from getPackageContentSuccess.
        setmeal1Tv.setSelected(true);
        getPackageContent(setmeal + "", type);
        setEditTextInhibitInputSpeChat(promoteNameEt);
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.promote_task_tv, R.id.promote_activity_tv, R.id.start_time_tv, R.id.thumbnail_iv,
            R.id.surface_iv, R.id.setmeal1_tv, R.id.setmeal2_tv, R.id.setmeal3_tv,
            R.id.setmeal4_tv, R.id.setmeal5_tv, R.id.setmeal6_tv, R.id.setmeal7_tv, R.id.setmeal8_tv, R.id.wx_pay_tv})
    public void onClick(View view) {
        // Type and package clicks only change the fields and ask for fresh package content; the
        // button highlight follows later, in getPackageContentSuccess.
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right://我的推广
                startActivity(new Intent(this, MyPromoteActivity.class));
                break;
            case R.id.promote_task_tv:
                // Type is a string, "1" for the task listing and "2" for the activity listing. The
                // current package number is kept when switching, and its content is fetched again
                // for the new type.
                type = "1";
                promoteTaskTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.g_s, 0, 0, 0);
                promoteActivityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.g_n, 0, 0, 0);
                getPackageContent(setmeal + "", type);
                break;
            case R.id.promote_activity_tv:
                type = "2";
                promoteTaskTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.g_n, 0, 0, 0);
                promoteActivityTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.g_s, 0, 0, 0);
                getPackageContent(setmeal + "", type);
                break;
            case R.id.start_time_tv:
                // The chosen date comes back through onTimeSelect, which is the only place that
                // fills startTimeTv.
                PickerUtils.showDateePicker1(this, this);
                break;
            case R.id.thumbnail_iv://缩略图
                // Request code 100 marks the thumbnail pick and 101 the cover pick, and
                // onActivityResult uses the code to decide which field and image view to fill.
                startActivityForResult(SelectPictureActivity.getAlbumIntent(this, 1), 100);
                break;
            case R.id.surface_iv://封面图
                startActivityForResult(SelectPictureActivity.getAlbumIntent(this, 1), 101);
                break;
            // Each package case stores its number and amount string together, then refreshes the
            // description for the current type.
            case R.id.setmeal1_tv:
                setmealMoney = "500";
                setmeal = 1;
                getPackageContent(setmeal + "", type);
                break;
            case R.id.setmeal2_tv:
                setmealMoney = "1000";
                setmeal = 2;
                getPackageContent(setmeal + "", type);
                break;
            case R.id.setmeal3_tv:
                setmealMoney = "2000";
                setmeal = 3;
                getPackageContent(setmeal + "", type);
                break;
            case R.id.setmeal4_tv:
                setmealMoney = "5000";
                setmeal = 4;
                getPackageContent(setmeal + "", type);
                break;
            case R.id.setmeal5_tv:
                setmealMoney = "10000";
                setmeal = 5;
                getPackageContent(setmeal + "", type);
                break;
            case R.id.setmeal6_tv:
                setmealMoney = "20";
                setmeal = 6;
                getPackageContent(setmeal + "", type);
                break;
            case R.id.setmeal7_tv:
                setmealMoney = "50";
                setmeal = 7;
                getPackageContent(setmeal + "", type);
                break;
            case R.id.setmeal8_tv:
                setmealMoney = "100";
                setmeal = 8;
                getPackageContent(setmeal + "", type);
                break;
            case R.id.wx_pay_tv://支付
                // Checks run in form order and stop at the first failure with a toast, so one tap
                // reports only one problem. The order is name, start time, thumbnail, cover,
                // content, then phone number.
                String name = promoteNameEt.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入推广名称");
                    return;
                }
                // The start time is read back from the label text, so it is sent in the format
                // produced by DataFormString rather than as a timestamp.
                String startTime = startTimeTv.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(thumbnailBase64)) {
                    showToast("请上传缩略图");
                    return;
                }
                if (TextUtils.isEmpty(surfaceBase64)) {
                    showToast("请上传封面图");
                    return;
                }
                String describe = promoteContentEt.getText().toString();
                if (TextUtils.isEmpty(describe)) {
                    showToast("请输入推广内容");
                    return;
                }
                String phoneNum = promotePhoneEt.getText().toString();
                if (!Utils.isPhoneNum(promotePhoneEt.getText().toString())) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // The loading view stays up until sendPromoteSuccess or sendPromoteError hides it.
                showLoadingView();
                // The package number is sent as a string, and both images go as the Base64 text
                // built in onActivityResult.
                MyPresenter.getInstance().sendPromote(MyApplication.getInstance().getUserId_2(), name, type, setmeal + "", startTime,
                        thumbnailBase64, surfaceBase64, describe, phoneNum, this);
                break;
        }
    }

    //获取套餐详情
    public void getPackageContent(String setmeal, String type) {
        // Shows the loading view until getPackageContentSuccess hides it.
        showLoadingView();
        MyPresenter.getInstance().getPackageContent(setmeal, type, this);
    }

    //选中套餐
    public void selectSetmeal() {
        // Marks exactly one of the eight package buttons as selected, based on the setmeal field.
        // Any value outside 1 to 8 leaves the buttons as they are.
        switch (setmeal) {
            case 1:
                setmeal1Tv.setSelected(true);
                setmeal2Tv.setSelected(false);
                setmeal3Tv.setSelected(false);
                setmeal4Tv.setSelected(false);
                setmeal5Tv.setSelected(false);
                setmeal6Tv.setSelected(false);
                setmeal7Tv.setSelected(false);
                setmeal8Tv.setSelected(false);
                break;
            case 2:
                setmeal1Tv.setSelected(false);
                setmeal2Tv.setSelected(true);
                setmeal3Tv.setSelected(false);
                setmeal4Tv.setSelected(false);
                setmeal5Tv.setSelected(false);
                setmeal6Tv.setSelected(false);
                setmeal7Tv.setSelected(false);
                setmeal8Tv.setSelected(false);
                break;
            case 3:
                setmeal1Tv.setSelected(false);
                setmeal2Tv.setSelected(false);
                setmeal3Tv.setSelected(true);
                setmeal4Tv.setSelected(false);
                setmeal5Tv.setSelected(false);
                setmeal6Tv.setSelected(false);
                setmeal7Tv.setSelected(false);
                setmeal8Tv.setSelected(false);
                break;
            case 4:
                setmeal1Tv.setSelected(false);
                setmeal2Tv.setSelected(false);
                setmeal3Tv.setSelected(false);
                setmeal4Tv.setSelected(true);
                setmeal5Tv.setSelected(false);
                setmeal6Tv.setSelected(false);
                setmeal7Tv.setSelected(false);
                setmeal8Tv.setSelected(false);
                break;
            case 5:
                setmeal1Tv.setSelected(false);
                setmeal2Tv.setSelected(false);
                setmeal3Tv.setSelected(false);
                setmeal4Tv.setSelected(false);
                setmeal5Tv.setSelected(true);
                setmeal6Tv.setSelected(false);
                setmeal7Tv.setSelected(false);
                setmeal8Tv.setSelected(false);
                break;
            case 6:
                setmeal1Tv.setSelected(false);
                setmeal2Tv.setSelected(false);
                setmeal3Tv.setSelected(false);
                setmeal4Tv.setSelected(false);
                setmeal5Tv.setSelected(false);
                setmeal6Tv.setSelected(true);
                setmeal7Tv.setSelected(false);
                setmeal8Tv.setSelected(false);
                break;
            case 7:
                setmeal1Tv.setSelected(false);
                setmeal2Tv.setSelected(false);
                setmeal3Tv.setSelected(false);
                setmeal4Tv.setSelected(false);
                setmeal5Tv.setSelected(false);
                setmeal6Tv.setSelected(false);
                setmeal7Tv.setSelected(true);
                setmeal8Tv.setSelected(false);
                break;
            case 8:
                setmeal1Tv.setSelected(false);
                setmeal2Tv.setSelected(false);
                setmeal3Tv.setSelected(false);
                setmeal4Tv.setSelected(false);
                setmeal5Tv.setSelected(false);
                setmeal6Tv.setSelected(false);
                setmeal7Tv.setSelected(false);
                setmeal8Tv.setSelected(true);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches require RESULT_OK, so a cancelled picker keeps the previous image and its
        // Base64 text.
        if (requestCode == 100 && resultCode == RESULT_OK) {//缩略图
            ArrayList<Uri> selectedPhotoList = SelectPictureActivity.getReturePhotos(data);
            // Only the first returned Uri is used; an empty or null list leaves the field and the
            // preview untouched.
            if (selectedPhotoList != null && selectedPhotoList.size() > 0) {
                // The bitmap is decoded from the Uri through the content resolver and encoded to
                // Base64 for upload, while Glide loads the same Uri separately for the preview.
                Bitmap bitmap = BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(), selectedPhotoList.get(0));
                thumbnailBase64 = Base64Utils.bitmapToBase64(bitmap);
                GlideUtils.setImages(selectedPhotoList.get(0), thumbnailIv);
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {//封面图
            ArrayList<Uri> selectedPhotoList = SelectPictureActivity.getReturePhotos(data);
            if (selectedPhotoList != null && selectedPhotoList.size() > 0) {
                Bitmap bitmap = BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(), selectedPhotoList.get(0));
                surfaceBase64 = Base64Utils.bitmapToBase64(bitmap);
                GlideUtils.setImages(selectedPhotoList.get(0), surfaceIv);
            }
        }

    }

    //=========================时间选择器==============================
    @Override
    public void onTimeSelect(Date date, View v) {
        // Writes the formatted date into the label that the pay check later reads back as the
        // start time.
        startTimeTv.setText(DataFormString(date));
    }


    /**
     * Date转String
     */
    public String DataFormString(Date date) {
        // The pattern gives a four-digit year, a two-digit month and a two-digit day, each
        // followed by the Chinese year, month or day character, then a 24-hour hour and minute
        // separated by a colon.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * EditText 不输入表情及特殊字符
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // The filter sees each inserted chunk of text, not the whole field.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                // The character class is compiled again on every edit.
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // If any character of the inserted chunk matches the class, returning "" drops the
                // whole chunk, so pasting text with one symbol in it inserts nothing. Returning
                // null keeps the input unchanged.
                if (matcher.find())
                    return "";
                else
                    return null;
            }
        };
        // setFilters replaces any filters already on the field, such as a length limit set in the
        // layout.
        editText.setFilters(new InputFilter[]{filter});
    }


    //创建推广成功，调用支付
    @Override
    public void sendPromoteSuccess(JSONObject jsonObject) {
        // Always hides the loading view first. A null answer shows a payment-error toast and
        // stops; otherwise the JSON goes to wxPay.
        hideLoadingView();
        if (jsonObject == null) {
            showToast("支付错误");
            return;
        }
        wxPay(jsonObject);
    }

    //调用微信支付
    public void wxPay(JSONObject jsonObject) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
        }
        PayReq request = new PayReq();
        // optString returns an empty string for a missing key, so an incomplete server answer
        // still builds a request instead of throwing.
        request.appId = jsonObject.optString("appid");
        request.partnerId = jsonObject.optString("partnerid");
        request.prepayId = jsonObject.optString("prepayid");
        request.nonceStr = jsonObject.optString("noncestr");
        request.timeStamp = jsonObject.optString("timestamp");
        request.packageValue = jsonObject.optString("package");
        request.sign = jsonObject.optString("sign");
        request.extData = "app data";
        // sendReq only hands the request to WeChat; the result arrives later as a PayResultEvent.
        api.sendReq(request);

    }

    /**
     * Runs on the main thread because it shows a toast and may finish the activity. Success closes
     * the form; on failure the form stays filled, and tapping pay again submits the promotion
     * anew.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        if (event.isOk) {
            showToast("支付成功");
            finish();
        } else {
            showToast("支付失败");
        }
    }

    @Override
    public void sendPromoteError(int code, String msg) {
        hideLoadingView();
        // Only codes 400, 203 and 204 show a message; any other code just hides the loading view.
        if (code == 400) {
            showToast("操作失败");
        } else if (code == 203) {
            showToast("手机号格式不正确，请检查输入！");
        } else if (code == 204) {
            showToast("填写的价格有误，请检查输入");
        }
    }

    @Override
    public void getPackageContentSuccess(PackageContentBean bean) {
        hideLoadingView();
        // Whichever package is chosen, only the first explanation label is updated, with the
        // explanation and the worth on two lines.
        setmeal1ExplainTv.setText(bean.getExplain() + "\n" + bean.getWorth());
        // The highlight is set here so that the selected button changes together with the
        // description shown.
        selectSetmeal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering when the activity is destroyed stops EventBus from holding it and from
        // delivering pay results to a closed screen.
        EventBus.getDefault().unregister(this);
    }
}
