/*
 * Collects a merchant's shop certification: name, ID number, shop name, goods category, and three
 * photos (ID front, ID back, business license). A photo tap records the pending slot in pic and
 * opens SelectPictureActivity; onActivityResult stores the returned Uri and previews it with
 * Glide. Submitting runs getValue's checks. toBase64 then encodes the three images on a background
 * thread and posts message 1 to MyHandler, which calls ShopPresenter on the main thread. The
 * presenter's reply arrives in sendShopCertification, which opens SubmitActivity and blocks
 * further submissions.
 */
package com.share.sharead.merchant.certification;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.main.MainActivity;
import com.share.sharead.utils.Base64Utils;
import com.share.sharead.utils.BitmapUtils;
import com.share.sharead.widget.dialog.CustomDialog;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

/**
 * 店铺认证
 */
public class ShopCertificationActivity extends BaseActivity implements IShopViewer {

    TextView tvTitle;
    EditText nameEt;
    EditText idNoEt;
    EditText storeName;
    TextView businessTypeTv;
    TextView tvChangeUser;
    TextView auditTv;
    TextView hintOval;
    ImageView idLeftIv;
    ImageView idRightIv;
    ImageView backPic;
    ImageView licenseIv;
    RelativeLayout selectType;

    /**
     * Values read or encoded for the request. The handler reads them from the activity when
     * message 1 arrives, so they must be set before that message is sent.
     */
    String name, idNo, store, left64, right64, license64;
    private Uri leftUri, rightUri, licenseUri;
    /**
     * pic names the photo slot awaiting a picture: "left", "right" or "license". cate is "1" or
     * "2", chosen in the category dialog, and stays null until a choice is made.
     */
    private String pic, cate;
    private ShopPresenter presenter;
    /**
     * Set only after a successful submission; from then on, getValue shows a notice instead of
     * resending.
     */
    private boolean isSubmit = false;
    /**
     * The handler is created along with the activity on the main thread, so messages posted from
     * the encoding thread are handled there.
     */
    MyHandler handler = new MyHandler(this);

    /**
     * The class is static and holds only a weak reference, so a pending message does not keep a
     * finished activity alive. If the activity has been collected, the message is dropped.
     */
    static class MyHandler extends Handler {

        WeakReference<ShopCertificationActivity> mWeakReference;

        public MyHandler(ShopCertificationActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ShopCertificationActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Passes the activity as the viewer, so the reply comes back to
                    // sendShopCertification.
                    activity.presenter.sendShopCertification(MyApplication.getInstance().getUserId_2(), activity.name, activity.idNo,
                            activity.left64, activity.right64, activity.store, activity.license64, activity.cate, activity);
                    break;
            }
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_certification);
        ButterKnife.bind(this);
        initView();
        // pic is restored because the picker may return after this activity was recreated. Without
        // it, onActivityResult could not tell which slot the picture belongs to.
        if (savedInstanceState != null) {
            pic = savedInstanceState.getString("pic");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pic", pic);
    }

    public void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("店铺认证");
        presenter = ShopPresenter.getInstance();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Every photo slot uses request code 100; only pic tells them apart in
            // onActivityResult.
            case R.id.id_left_iv:
                pic = "left";
                startActivityForResult(new Intent(ShopCertificationActivity.this, SelectPictureActivity.class), 100);
                break;
            case R.id.id_right_iv:
                pic = "right";
                startActivityForResult(new Intent(ShopCertificationActivity.this, SelectPictureActivity.class), 100);
                break;
            case R.id.license_iv:
                pic = "license";
                startActivityForResult(new Intent(ShopCertificationActivity.this, SelectPictureActivity.class), 100);
                break;
            case R.id.audit_tv:
                getValue();
                break;
            // The positive button sets cate to "1" and the negative button sets it to "2". Each
            // writes its label to businessTypeTv, which getValue later checks for being non-empty.
            case R.id.select_type:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("请选择经营商品种类");
                builder.setPositiveButton("普通商品",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                cate = "1";
                                businessTypeTv.setText("普通商品");
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton("虚拟商品",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                cate = "2";
                                businessTypeTv.setText("虚拟商品");
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
            // Switching user sets identity 1 and returns to MainActivity, the same as back.
            case R.id.tv_change_user:
                MyApplication.getInstance().setMyIdentity(1);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * 校验输入内容，通过后转换图片并提交
     */
    public void getValue() {
        // The loading view is shown before validation and hidden on each failed check, so it stays
        // up only once the encoding thread starts.
        if (isSubmit) {
            showToast("您已提交，请耐心等待审核结果");
            return;
        }
        showLoadingView();
        name = nameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            hideLoadingView();
            showToast("请输入姓名");
            return;
        }
        // Accepts 15 digits, or 17 digits followed by a digit or an uppercase X. For example, 17
        // digits then "X" match, while 17 digits then "x", or 16 digits, fail.
        String idNumber = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        idNo = idNoEt.getText().toString();
        if (!Pattern.matches(idNumber, idNo)) {
            hideLoadingView();
            showToast("请输入正确的身份证身份证号码");
            return;
        }
        store = storeName.getText().toString();
        if (TextUtils.isEmpty(store)) {
            hideLoadingView();
            showToast("请输入店铺名称");
            return;
        }
        // Checks the visible label rather than cate; the dialog sets the two together.
        if (TextUtils.isEmpty(businessTypeTv.getText().toString())) {
            hideLoadingView();
            showToast("请选择种类");
            return;
        }
        if (leftUri == null) {
            hideLoadingView();
            showToast("请上传身份证正面照片");
            return;
        }
        if (rightUri == null) {
            hideLoadingView();
            showToast("请上传身份证反面照片");
            return;
        }
        if (licenseUri == null) {
            hideLoadingView();
            showToast("请上传营业执照照片");
            return;
        }
        // Reached only when all text fields are valid and all three Uris are set.
        toBase64();
    }

    /**
     * Reads each Uri through the content resolver, decodes it to a bitmap and Base64-encodes it,
     * all off the main thread. The results are handed back through handler message 1.
     */
    public void toBase64() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                left64 = Base64Utils.bitmapToBase64(BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(), leftUri));
                right64 = Base64Utils.bitmapToBase64(BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(), rightUri));
                license64 = Base64Utils.bitmapToBase64(BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(), licenseUri));
                // 1 is the only what value the handler acts on.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and a result without a Uri changes
        // nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // Matches the slot recorded in pic at the time of the tap. The license check is a
            // separate if, but pic holds a single value, so at most one branch runs.
            if (pic.equals("left")) {
                leftUri = uri;
                Glide.with(this).load(uri).into(idLeftIv);
            } else if (pic.equals("right")) {
                rightUri = uri;
                Glide.with(this).load(uri).into(idRightIv);
            }
            if (pic.equals("license")) {
                licenseUri = uri;
                Glide.with(this).load(uri).into(licenseIv);
            }
        }
    }

    /**
     * 认证提交成功回调
     */
    @Override
    public void sendShopCertification(String response) {
        // Marks the submission as done after opening SubmitActivity; this screen is not finished
        // and stays beneath it.
        hideLoadingView();
        startActivity(new Intent(this, SubmitActivity.class));
        isSubmit = true;
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity. MainActivity is then started with identity 1, so leaving
        // this screen with back always returns to the main screen.
        super.onBackPressed();
        MyApplication.getInstance().setMyIdentity(1);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
