/*
 * Form for adding a bank card or editing an existing one, chosen by whether the BANK_ID extra is
 * present. In edit mode it first fetches the card and fills the six fields from the reply. The
 * city field is filled from a city picker opened for result. Submitting checks every field, then
 * sends one AddBankCardRequest. The shared success callback tells the fetch reply from the submit
 * reply by request type.
 */
package com.share.sharead.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.selectcity.SelectCityActivity;
import com.share.sharead.model.MyCardBankModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.AddBankCardRequest;
import com.share.sharead.net.request.GetCardBankRequest;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key holding the id of the card to edit; an absent or empty value means a new
     * card is being added.
     */
    public static final String BANK_ID = "bank_id";

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private EditText mEtName;
    private EditText mEtCardId;
    private View mVCity;
    private TextView mTvCity;
    private EditText mEtOpenBank;
    private EditText mEtChildBank;
    private EditText mEtIdentity;
    private TextView mTvConfirm;

    /**
     * Null or empty selects add mode, and any other value selects edit mode. This choice drives
     * the title, the request fields and the success toast.
     */
    private String mBankId;
    private MyCardBankModel mBankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);

        mBankId = getIntent().getStringExtra(BANK_ID);
        initView();
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtCardId = (EditText) findViewById(R.id.et_card_id);
        mVCity = findViewById(R.id.ll_city);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mEtOpenBank = (EditText) findViewById(R.id.et_open_bank);
        mEtChildBank = (EditText) findViewById(R.id.et_child_bank);
        mEtIdentity = (EditText) findViewById(R.id.et_identity);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        
        // Only edit mode loads the stored card; add mode starts with empty fields.
        if (TextUtils.isEmpty(mBankId)) {
            mTvTitle.setText("添加银行卡");
        } else {
            mTvTitle.setText("修改银行卡");
            GetCardBankInfo();
        }

        mTvLeft.setOnClickListener(this);
        mVCity.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    /**
     * Called only after the fetch reply arrives, so mBankInfo is set. It copies the stored values
     * into the inputs so the user edits them in place.
     */
    private void initViewData() {
        mEtName.setText(mBankInfo.name);
        mEtCardId.setText(mBankInfo.bank_card);
        mTvCity.setText(mBankInfo.address);
        mEtOpenBank.setText(mBankInfo.kh_bank);
        mEtChildBank.setText(mBankInfo.kh_other_bank);
        mEtIdentity.setText(mBankInfo.identity);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.ll_city:
                // The request code 1000 + 1 = 1001 must match the check in onActivityResult,
                // otherwise the chosen city is ignored.
                startActivityForResult(new Intent(this, SelectCityActivity.class), 1000 + 1);
                break;
            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    private void GetCardBankInfo() {
        GetCardBankRequest request = new GetCardBankRequest();
        request.id = mBankId;
        sendRequest(request, MyCardBankModel.class);
    }

    /**
     * Checks the trimmed fields in screen order: name, card number, city, bank, branch, id number.
     * The first empty one shows its own toast and stops, so nothing is sent until all six are
     * filled. The city is read from the label set by the picker or by the edit-mode fetch.
     */
    private void submit() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入持卡人姓名");
            return;
        }
        String bankCard = mEtCardId.getText().toString().trim();
        if (TextUtils.isEmpty(bankCard)) {
            showToast("请输入银行卡呈");
            return;
        }
        String city = mTvCity.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            showToast("请选择城市");
            return;
        }
        String openBank = mEtOpenBank.getText().toString().trim();
        if (TextUtils.isEmpty(openBank)) {
            showToast("请输入开户行");
            return;
        }
        String childBank = mEtChildBank.getText().toString().trim();
        if (TextUtils.isEmpty(childBank)) {
            showToast("请输入开户行支行");
            return;
        }
        String identity = mEtIdentity.getText().toString().trim();
        if (TextUtils.isEmpty(identity)) {
            showToast("请输入持卡人身份证号");
            return;
        }
        AddBankCardRequest request = new AddBankCardRequest();
        // New cards are tied to the current user with type "0". Edits send only the card id,
        // leaving uid and type unset on the request.
        if (TextUtils.isEmpty(mBankId)) {
            request.uid = MyApplication.getInstance().getUserId_2();
            request.type = "0";
        } else {
            request.id = mBankId;
        }
        request.name = name;
        request.bank_card = bankCard;
        request.address = city;
        request.kh_bank = openBank;
        request.hk_other_bank = childBank;
        request.identity = identity;
        // No reply content class is passed, because only the success of the call is used.
        sendRequest(request, null);
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {

        // Both requests end up here, so the request's class decides the branch: a fetch fills the
        // form, and a submit shows a toast and closes the screen.
        if (request instanceof GetCardBankRequest) {
            mBankInfo = (MyCardBankModel) response.getContent();
            initViewData();
        }
        if (request instanceof AddBankCardRequest) {
            if (TextUtils.isEmpty(mBankId)) {
                showToast("添加成功");
            } else {
                showToast("修改成功");
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts only the picker's own request code with RESULT_OK and non-null data. A cancelled
        // pick or a missing "city_name" leaves the current city unchanged.
        if ((requestCode == 1000 + 1) && (resultCode == RESULT_OK) && (data != null)) {
            String name = data.getStringExtra("city_name");
            if (name != null) {
                mTvCity.setText(name);
            }
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
