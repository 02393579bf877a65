/*
 * Shows the signed-in user's avatar, name and masked phone from the user model held by
 * MyApplication, and opens sub-screens to change each of them or the password. Each sub-screen is
 * started for a result under its own request code, and onActivityResult writes the returned name
 * or phone back into the shared model and the views. An avatar change takes two hops: picking an
 * image (100), then cropping it to a file (1001). The cropped bitmap is then uploaded as Base64,
 * and a successful upload triggers a fresh user-info fetch whose result replaces the shared model
 * and closes the page. Logging out clears the stored user, starts MainActivity and signs out of
 * the Hyphenate chat client.
 */
package com.share.sharead.main.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.AppManager;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.main.MainActivity;
import com.share.sharead.model.UserModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.ChangeHeadReqeust;
import com.share.sharead.net.request.GetUserInfoReqeust;
import com.share.sharead.utils.Base64Utils;
import com.share.sharead.utils.BitmapUtils;
import com.share.sharead.utils.Utils;

import java.io.File;
import java.io.IOException;

/**
 * 修改资料页面
 */
public class ModifyInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private ImageView mIvCover;
    private RelativeLayout mRlCover;
    private TextView mTvName;
    private RelativeLayout mRlName;
    private TextView mTvPhone;
    private RelativeLayout mRlPhone;
    private TextView mTvPsw;
    private TextView mTvLogout;

    /**
     * Path of the file the crop screen writes to. It is set in doCrop before the crop is launched
     * and read back when request 1001 returns, so both steps must happen in that order within the
     * same instance.
     */
    private String mCoverPath;
    /**
     * Turned on in onError right after the first retry is started, so errors after that start no
     * further logout attempt.
     */
    private boolean isDouble = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        initView();
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvCover = (ImageView) findViewById(R.id.iv_cover);
        mRlCover = (RelativeLayout) findViewById(R.id.rl_cover);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mRlName = (RelativeLayout) findViewById(R.id.rl_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mRlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
        mTvPsw = (TextView) findViewById(R.id.tv_psw);
        mTvLogout = (TextView) findViewById(R.id.tv_logout);

        mTvTitle.setText("修改资料");
        Glide.with(this)
                .load(MyApplication.getInstance().getUserInfo().getHead_img())
                .apply(RequestOptions.circleCropTransform().error(R.drawable.icon_touxiang_moren))
                .into(mIvCover);
        mTvName.setText(MyApplication.getInstance().getUserInfo().getName());
        String phone = MyApplication.getInstance().getUserInfo().getPhone();
        // Masks the middle four digits by keeping characters 0 to 2 and everything from index 7
        // on, e.g. 13812345678 becomes "138" + "****" + "5678".
        phone = phone.substring(0, 3) + "****" + phone.substring(7);
        mTvPhone.setText(phone);

        mTvLeft.setOnClickListener(this);
        mRlCover.setOnClickListener(this);
        mRlName.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mTvPsw.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;

            // Request code 100; its result is passed to doCrop, which starts the next hop under
            // 1001.
            case R.id.rl_cover:
                Intent i2 = new Intent(ModifyInfoActivity.this, SelectPictureActivity.class);
                startActivityForResult(i2, 100);
                break;

            // Codes 101 and 102 return the new name or phone in the result Intent, handled in
            // onActivityResult.
            case R.id.rl_name:
                Intent i3 = new Intent(ModifyInfoActivity.this, ModifyNameActivity.class);
                startActivityForResult(i3, 101);
                break;

            case R.id.rl_phone:
                Intent i4 = new Intent(ModifyInfoActivity.this, ModifyPhoneActivity.class);
                startActivityForResult(i4, 102);
                break;

            case R.id.tv_psw:
                Intent i5 = new Intent(ModifyInfoActivity.this, ModifyPswActivity.class);
                startActivityForResult(i5, 103);
                break;

            case R.id.tv_logout:
                // Stored ids and model are cleared first, so anything started afterwards reads no
                // logged-in user from MyApplication.
                MyApplication.getInstance().setUserId("", "");
                MyApplication.getInstance().setUserInfo(null);

                AppManager.getInstance().exit();
                Intent in = new Intent(this, MainActivity.class);
                startActivity(in);

                // The chat logout runs last and asynchronously; its outcome is only logged or
                // retried and does not hold up the switch to MainActivity.
                emLoginOut();
                break;
        }
    }

    // 环信退出登录
    public void emLoginOut() {

        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("em_login_out", "onSuccess: ");
            }

            @Override
            public void onError(int code, String error) {
                // The recursive call starts a new asynchronous logout with a fresh callback;
                // isDouble is set just after, so an error from that attempt does not retry again.
                if (!isDouble)
                    emLoginOut();
                isDouble = true;
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

    }

    // 修改头像截图
    public void doCrop(Uri uri) {
        // If the target file can't be created, a toast is shown and f stays null, so no crop is
        // launched and mCoverPath keeps its previous value.
        File f = null;
        try {
            f = Utils.createImageFile();
        } catch (IOException e) {
            showToast("图片创建失败");
        }
        if (null != f) {
            mCoverPath = f.getPath();
            // Uses the system crop action with a square 1:1 aspect and output scaled to 300x300
            // JPEG. return-data is false, so the image is written to the file given in
            // EXTRA_OUTPUT instead of being sent back in the result Intent.
            final Intent intent = new Intent("com.android.camera.action.CROP");
            // Grants the crop app read access to the picked image's URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("return-data", false);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Reloads the user model after the avatar upload so the stored model gets the server's new
     * avatar; the reply is handled in onRequestSuccessful, which then closes the page.
     */
    private void getUserInfo() {
        GetUserInfoReqeust request = new GetUserInfoReqeust();
        request.uid = MyApplication.getInstance().getUserId_2();
        sendRequest(request, UserModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image picked in SelectPictureActivity; a null data Intent or URI ends the avatar flow
        // here.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) doCrop(uri);
        }

        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Reads the cropped file written by the crop screen; a null bitmap skips both the
            // upload and the preview.
            Bitmap bm = BitmapUtils.readBitmapFromFileDescriptor(mCoverPath);
            if (bm != null) {
                // The loading view stays until onRequestSuccessful handles the ChangeHeadReqeust.
                showLoadingView();
                ChangeHeadReqeust request = new ChangeHeadReqeust();
                request.uid = MyApplication.getInstance().getUserId_2();
                // The image is sent inline as a Base64 string in the request body.
                String img = Base64Utils.bitmapToBase64(bm);
                request.content = img;
                sendRequest(request, null);

                // The preview uses the local bitmap at once, before the server confirms the
                // upload.
                RequestOptions options = new RequestOptions().error(R.drawable.icon_touxiang_moren);
                Glide.with(this)
                        .load(bm)
                        .apply(RequestOptions.circleCropTransform())
                        .apply(options)
                        .into(mIvCover);
            }
        }

        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            String name = data.getStringExtra(ModifyNameActivity.NAME);
            if (name != null) {
                mTvName.setText(name);
                // The shared model is edited in place and stored back through setUserInfo.
                UserModel model = MyApplication.getInstance().getUserInfo();
                model.setName(name);
                MyApplication.getInstance().setUserInfo(model);
            }
        }

        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            String phone = data.getStringExtra(ModifyPhoneActivity.PHONE);
            if (phone != null) {
                UserModel model = MyApplication.getInstance().getUserInfo();
                model.setPhone(phone);
                MyApplication.getInstance().setUserInfo(model);

                // The full number goes into the model first; only the view gets the masked form,
                // with the same 3 + 4 split as in initView.
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
                mTvPhone.setText(phone);
            }
        }

    }

    @Override
    public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
        // After the upload, the loading view is hidden and the user info is fetched again; the
        // page closes only once that fetch succeeds.
        if (baseRequest instanceof ChangeHeadReqeust) {
            showToast("修改成功");
            Utils.clearCarshFiles();
            hideLoadingView();
            getUserInfo();
        }

        if (baseRequest instanceof GetUserInfoReqeust) {
            // Replaces the shared model with the server's copy, which carries the new avatar, then
            // closes the page.
            MyApplication.getInstance().setUserInfo((UserModel) baseResponse.getContent());
            finish();
        }
    }
}
