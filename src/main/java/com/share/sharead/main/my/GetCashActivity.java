/*
 * Runs the cash-withdrawal screen. It shows the user's bank card, which it fetches again on every
 * resume, and checks the typed amount against a balance passed in the launch intent. It then sends
 * a merchant or a regular withdrawal request, chosen by the user's identity. Results come back
 * through onRequestSuccessful and onRequestError. When a regular withdrawal fails with code 204,
 * it starts a WeChat authorization through UMShareAPI, and on completion sends a BindWxRequest so
 * the user can retry. View type 1 hides the card section and sends card id "0".
 */
package com.share.sharead.main.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.model.MyCardModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.RequestManager;
import com.share.sharead.net.request.BindWxRequest;
import com.share.sharead.net.request.GetCashRequest;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.net.request.merchant.MerchantsGetCashRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class GetCashActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private LinearLayout mLlAddCard;
    private EditText mEtMoney;
    private TextView mTvGetCash;

    private TextView mTvName;
    private TextView mTvBank;
    private TextView mTvCardId;
    private TextView mTvModify;
    private RelativeLayout mRlCardInfo;
    
    /**
     * Stays null until the cashShow response parses as a MyCardModel. initCardView and both submit
     * paths branch on it.
     */
    private MyCardModel mCardInfo;
    private EditText mEtRemark;
    private LinearLayout mLLCardInfo;
    /**
     * Balance string taken from the diamond_count extra. Regular users treat it as diamonds and
     * divide by 10 to get yuan, while merchants compare it directly as a number.
     */
    private String mCommission="0";

    /**
     * Read from the view_type extra. Value 1 means no card is used: the card section is hidden,
     * cardId is "0", and the value is also sent as the request status.
     */
    private int mViewType = 0;

    /**
     * The extra keys set here must match the ones onCreate reads back.
     */
    public static Intent getGotoIntent(Context context,int type,String diamondCount){
        Intent intent = new Intent(context,GetCashActivity.class);
        intent.putExtra("view_type",type);
        intent.putExtra("diamond_count",diamondCount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash);
        mViewType = getIntent().getIntExtra("view_type",0);
        mCommission = getIntent().getStringExtra("diamond_count");
        
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate means a card added or edited in
        // AddBankCardActivity shows up when the user returns.
        getCadeInfo();
    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLlAddCard = (LinearLayout) findViewById(R.id.ll_add_card);

        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvBank = (TextView) findViewById(R.id.tv_bank);
        mTvCardId = (TextView) findViewById(R.id.tv_card_id);
        mTvModify = (TextView) findViewById(R.id.tv_modify);
        mRlCardInfo = (RelativeLayout) findViewById(R.id.rl_card_info);
        mLLCardInfo = (LinearLayout) findViewById(R.id.ll_card_info);

        mEtMoney = (EditText) findViewById(R.id.et_money);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mTvGetCash = (TextView) findViewById(R.id.tv_get_cash);

        if (mViewType == 1){
            mLLCardInfo.setVisibility(View.GONE);
        }
        // Identity 2 is the merchant case. The same check in onClick picks merchantsSubmit, so the
        // hint matches the rule that will be applied.
        if (MyApplication.getInstance().getMyIdentity()==2){//商家
            mEtMoney.setHint("请输入提款金额");
        }else {
            mEtMoney.setHint("请输入提款金额(10钻石=1元)");
        }
        mTvTitle.setText("提现");
        mTvLeft.setOnClickListener(this);
        mLlAddCard.setOnClickListener(this);
        mTvModify.setOnClickListener(this);
        mTvGetCash.setOnClickListener(this);
    }

    /**
     * Shows either the card summary or the add-card entry, never both, depending on whether a card
     * was returned.
     */
    private void initCardView(){
       if (mCardInfo != null){
           mRlCardInfo.setVisibility(View.VISIBLE);
           mLlAddCard.setVisibility(View.GONE);
           mTvName.setText(mCardInfo.name);
           mTvBank.setText(mCardInfo.kh_bank);
           mTvCardId.setText(mCardInfo.bank_card);
       }else {
           mLlAddCard.setVisibility(View.VISIBLE);
           mRlCardInfo.setVisibility(View.GONE);
       }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_left:
                finish();
                break;

            case R.id.ll_add_card:
                startActivity(new Intent(this,AddBankCardActivity.class));
                break;

            case R.id.tv_get_cash:
                if (MyApplication.getInstance().getMyIdentity()==2){
                    merchantsSubmit();
                }else {
                    submit();
                }
                break;

            case R.id.tv_modify:
                Intent intent = new Intent(this, AddBankCardActivity.class);
                // Passing the card's id makes AddBankCardActivity open on the existing card rather
                // than a blank one.
                intent.putExtra("bank_id",mCardInfo.id);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Merchant withdrawal checks the amount against the balance without any diamond conversion.
     */
    private void merchantsSubmit() {
        String s = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(s)){
            showToast("请输入提现金额");
            return;
        }
        Integer money = Integer.valueOf(s);
        // The balance is parsed as a float, so a fractional balance works. For example, balance
        // "150.5" accepts 150 but rejects 151.
        if (Float.valueOf(mCommission) < money){
            showToast("余额不足");
            return;
        }
        // A card is required only when the screen is not in view type 1.
        if (mViewType != 1 && mCardInfo == null){
            showToast("请先添加银行卡");
            return;
        }
        String remark = mEtRemark.getText().toString().trim();
        showLoadingView();
        MerchantsGetCashRequest request = new MerchantsGetCashRequest();
        request.userId = MyApplication.getInstance().getUserId_2();
        if (mViewType == 1){
            request.cardId = "0";
        }else {
            request.cardId = mCardInfo.id;
        }
        request.price = s;
        request.remarks = remark;
        request.status = mViewType;
        // A null response class is passed because the result is recognised only by request type in
        // onRequestSuccessful.
        sendRequest(request,null);
    }

    private void submit(){
        String s = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(s)){
            showToast("请输入提现金额(10钻石=1元)");
            return;
        }
        Integer money = Integer.valueOf(s);
        // 10钻石折合1元
        Integer c = Integer.valueOf(Integer.valueOf(mCommission)/10);
        if (c<money){
            showToast("余额不足");
            return;
        }
        if (mViewType != 1 && mCardInfo == null){
            showToast("请先添加银行卡");
            return;
        }
        String remark = mEtRemark.getText().toString().trim();

        showLoadingView();
        GetCashRequest request = new GetCashRequest();

        request.userId = MyApplication.getInstance().getUserId_2();
        if (mViewType == 1){
            request.cardId = "0";
        }else {
            request.cardId = mCardInfo.id;
        }
        request.price = s;
        request.remarks = remark;
        request.status = mViewType;
        sendRequest(request,null);
    }

    /**
     * The response is parsed into MyCardModel, and onRequestSuccessful matches it by the
     * SimpleRequest type.
     */
    private void getCadeInfo(){
        String url = "http://api.cashapp.example/index.php/ApiHome/BankManage/cashShow";
        SimpleRequest request = new SimpleRequest(url,true);
        sendRequest(request, MyCardModel.class);
    }

    @Override
    public void onRequestError(BaseRequest request, BaseResponse response) {
        super.onRequestError(request, response);
        // Only the regular GetCashRequest with code 204 starts WeChat authorization. Merchant
        // request errors get only the base class handling.
        if (request instanceof GetCashRequest && response.getCode() == 204){
            //微信未绑定现金提现失败
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        }
    }

    @Override
    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
        // The loading view is hidden for every successful request, including the card fetch, which
        // never showed it.
        hideLoadingView();
        // cashShow answers the user's card, or no data when there is none (ll_add_card then stays).
        if (request instanceof SimpleRequest && response.getContent() instanceof MyCardModel) {
            mCardInfo = (MyCardModel) response.getContent();
            initCardView();
        }
        // Both withdrawal kinds end the screen after the server accepts the application.
        if (request instanceof GetCashRequest || request instanceof MerchantsGetCashRequest){
            showToast("提现申请已提交,等待审核");
            finish();
        }
        if (request instanceof BindWxRequest){
            // Binding does not resend the withdrawal, so the user must tap submit again.
            showToast("已经绑定微信，请重新执行提现操作");
        }
    }

    /**
     * Receives the result of the WeChat authorization started in onRequestError. Only onComplete
     * and onError act; start and cancel are ignored.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            BindWxRequest request = new BindWxRequest();
            // The openid comes from the user data map the authorization returns and is sent
            // together with the stored phone to link the account.
            request.openid = data.get("openid");
            request.phone = MyApplication.getInstance().getUserPhone();
            // This is sent through RequestManager with this activity as the callback target, so
            // the bind result arrives in onRequestSuccessful or onRequestError like the other
            // requests.
            RequestManager.getInstance().sendRequest(request,null,GetCashActivity.this);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The failure reason from the authorization is shown to the user as is.
            showToast(t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };


    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
