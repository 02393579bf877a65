/*
 * Lets the merchant edit the shop introduction and submit it for review. initView reads the
 * current text from the "introduce" intent extra, prefills the EditText and keeps a live "n/15"
 * length counter. Submitting trims the input, rejects it when it is unchanged or empty, and
 * otherwise sends it through StorePresenter, whose callback changeShopIntroduce closes the screen.
 */
package com.share.sharead.merchant.storeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.merchant.presenter.StorePresenter;
import com.share.sharead.merchant.storeviewer.IChangeShopIntroduceViewer;

/**
 * Receives the presenter's result through IChangeShopIntroduceViewer.changeShopIntroduce.
 */
public class ChangeShopIntroduceActivity extends BaseActivity implements IChangeShopIntroduceViewer {

    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;
    EditText changeIntroduceEt;
    TextView changeIntroduceEtCount;
    RelativeLayout changeIntroduceSubmitRl;

    private StorePresenter presenter;
    /**
     * The text as it was on entry, used in onClick to detect that nothing was changed.
     */
    private String introduce;
    /**
     * Set when the length reaches 14 and cleared at 15; no other code here reads it.
     */
    private boolean islMaxCount = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_shop_introduce);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * The intent must carry extras, since getExtras() is used without a check.
     */
    public void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("修改店铺说明");
        tvRight.setVisibility(View.GONE);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        introduce = bundle.getString("introduce");
        // Empty or missing introductions leave the field blank, so the hint in the layout shows.
        if (!TextUtils.isEmpty(introduce)) {
            changeIntroduceEt.setText(introduce);
        }
        presenter = StorePresenter.getInstance();

        // Attached after the prefill, so the counter is first updated by the user's first edit,
        // not by setText.
        changeIntroduceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i("song", "输入文字中的状态，count是输入字符数");
                // Counts the EditText's current characters, not the change count passed in; for 7
                // characters the counter reads "7/15".
                int number = changeIntroduceEt.length();
                changeIntroduceEtCount.setText(number + "/15");
                if (number == 14) {
                    islMaxCount = true;
                }
                if (number == 15 && islMaxCount) {
                    islMaxCount = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.change_introduce_submit_rl:
                // Trimmed here, so leading and trailing spaces neither count as a change nor get
                // sent.
                String editStoreIntro = changeIntroduceEt.getText().toString().trim();
                // Comparison is against the original text as received: original "Open daily" and
                // input "  Open daily " are equal after trim, so a toast is shown and nothing is
                // sent.
                if (introduce.equals(editStoreIntro.trim())) {
                    showToast("请修改后提交");
                    return;
                }
                if (!TextUtils.isEmpty(editStoreIntro)) {
                    showLoadingView();
                    // The user id from MyApplication identifies the shop in this request.
                    presenter.changeShopIntroduce(MyApplication.getInstance().getUserId_2(), editStoreIntro, this);
                } else {
                    showToast("请输入新的店铺说明");
                }
                break;
        }
    }

    @Override
    public void changeShopIntroduce(String code) {
        hideLoadingView();
        showToast("请等待审核结果");
        finish();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

}
