/*
 * Shows an unpaid order and lets the buyer lower its price with gold, diamonds and one coupon,
 * then requests payment. Each onResume asks StorePresenter for the order. onGetOrderPayInfo fills
 * the views, parses the holdings into fields, starts the expiry countdown and calls
 * initDefultPayCount to pick default amounts. The gold, diamond and coupon dialogs change those
 * amounts through setUseGoldCount, setUseDiamondCount and setUseCouponCount, and each of these
 * ends in refreshMoneyInfoView, which redraws the deductions and the sum to pay. Tapping pay sends
 * the chosen amounts to the presenter; onPay then either opens the result screen or builds an
 * IWXAPI PayReq. When the countdown ends, the order is cancelled and onCancel closes the screen.
 */
package com.share.sharead.main.store;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.my.bean.CouponsInfo;
import com.share.sharead.main.my.iviewer.IGetMyRollViewer;
import com.share.sharead.main.my.presenter.MyPresenter;
import com.share.sharead.main.store.bean.AddressInfo;
import com.share.sharead.main.store.bean.OrderPayInfo;
import com.share.sharead.main.store.event.PayResultEvent;
import com.share.sharead.main.store.iviewer.IOrderPayViewer;
import com.share.sharead.main.store.presenter.StorePresenter;
import com.share.sharead.utils.Utils;
import com.share.sharead.widget.SimlpeTextWatcher;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the order-pay viewer for StorePresenter and as the coupon-list viewer for MyPresenter.
 * The chosen amounts live in the fields below, counted in gold, diamonds or yuan.
 */
public class OrderPayActivity extends BaseActivity
        implements IOrderPayViewer, IGetMyRollViewer {

    //每1000金币抵扣1元
    private static final int GOLD_RATIO = 1000;
    //每10钻石抵扣1元
    private static final int DIAMOND_RATIO = 10;
    private static final int COUPON_RATIO = 0;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_hint)
    TextView tvPayHint;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_gold_money)
    TextView tvGoldMoney;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_diamond_money)
    TextView tvDiamondMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_couponid)
    TextView tvCouponid;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.rl_address_info)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_diamond)
    LinearLayout llDiamond;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;

    @BindView(R.id.tv_wx_pay)
    TextView tvWxPay;
    /**
     * Read once in onCreate from the "order_id" extra. Every presenter call made by this screen
     * uses it.
     */
    private String orderId;
    /**
     * Set in onActivityResult before the address change request, so that onAddressChanged can show
     * it.
     */
    private AddressInfo addressInfo;

    private BigDecimal goodsPrice = new BigDecimal(0);//商品金额
    private int goldCount = 0;//持有金币数量
    private int useGoldCount = 0;//此单使用的金币数量
    /**
     * Computed only in initDefultPayCount. The gold dialog checks what the user enters against it.
     */
    private int canUseGoldCount = 0;//此单能使用的最大金币数量
    private int canUseCouponCount = 0;//此单能使用额优惠金额
    //优惠卷类型，1-固定金额，2-折扣价(使用时，需要/10，例如：值为7，代表7折)
    private int discounttype = 0;
    private int diamondCount = 0;//钻石数量
    /**
     * Yuan off for the order's coupon as loaded: the face amount for type 1, or discountOff of the
     * 折 number for type 2.
     */
    private float CouponCount = 0;//单次订单最大优惠卷可用数量
    private int useDiamondCount = 0;//本次订单使用的钻石数量
    /**
     * refreshMoneyInfoView reads this through String.valueOf, so 5.0f becomes exactly 5.0 and not
     * its binary expansion.
     */
    private float useCouponCount = 0;//本次使用的优惠卷
    private int useCouponId = 0;//本次使用的优惠泉ID
    private IWXAPI api;

    /**
     * Restarted on each order load and cancelled in onDestroy.
     */
    private MyCountDownTimer downTimer;

    private RollAdapter rollAdapter;
    /**
     * Filled by onGetMyRoll and read by RollAdapter, whose item count is 0 while this is null.
     */
    private List<CouponsInfo> rollInfos;
    /**
     * Rule text for the gold dialog; it is "--" when the order has none.
     */
    private String tishi = "";

    /**
     * Builds the launch intent. onCreate finishes at once if the id is null or empty.
     */
    public static Intent getGotoIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);

        tvTitle.setText("订单支付");

        orderId = getIntent().getStringExtra("order_id");
        // Without an id nothing can be loaded, so the screen closes before it registers on the
        // EventBus.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        tvWxPay.setSelected(true);

        SpannableString span = new SpannableString(getResources()
                .getString(R.string.str_main_store_pay_hint));
        // Colors the characters at index 2 and 3 of the hint string; the end index 4 is exclusive.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6F33")),
                2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPayHint.setText(span);

        // Vertical scrolling is turned off, so the goods list does not scroll on its own.
        rvGoods.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Registered so that onPayResult receives PayResultEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, for example after the address picker returns. Each load resets
        // the chosen deductions through initDefultPayCount.
        StorePresenter.getInstance().getOrderPayInfo(orderId, this);
    }

    @OnClick({R.id.tv_left, R.id.rl_address_info,
            R.id.ll_gold, R.id.ll_coupon, R.id.ll_diamond, R.id.tv_pay})
    public void onClick(View v) {
        // The amounts and the pay button work on the loaded order.
        if (orderInfo == null && v.getId() != R.id.tv_left && v.getId() != R.id.rl_address_info) return;
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.rl_address_info:
                // Request code 100 is the one onActivityResult handles.
                startActivityForResult(new Intent(this, AddressManagerActivity.class), 100);
                break;
            case R.id.ll_gold:
                // true opens the gold dialog and false opens the diamond one.
                showChangeCountDailog(true);
                break;
            case R.id.ll_diamond:
                showChangeCountDailog(false);
                break;
            case R.id.ll_coupon:
                showChangeCountcouponlog(true);
                break;
            case R.id.tv_pay:
                // The coupon amount is sent as a float string, e.g. "5.0".
                StorePresenter.getInstance().getWxPayInfo(orderInfo.getOrderid(),
                        String.valueOf(useGoldCount), String.valueOf(useDiamondCount), String.valueOf(useCouponCount), useCouponId, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Only a confirmed result with data triggers the update; a cancel leaves the order
                // unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    // Stored before the request because onAddressChanged reads this field to
                    // refresh the header.
                    addressInfo = (AddressInfo) data.getSerializableExtra("address_info");
                    //更换编订单地址
                    StorePresenter.getInstance().changeOrderAddress(
                            orderId, addressInfo.getId(), this);
                }
                break;
        }
    }

    public void wxPay(JSONObject jsonObject) {
        // The API object is created and registered once, then reused for later payments.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
        }
        PayReq req = new PayReq();
        // Each field is copied from the server's prepay JSON; optString yields "" for a missing
        // key.
        req.appId = jsonObject.optString("appid");
        req.partnerId = jsonObject.optString("partnerid");
        req.prepayId = jsonObject.optString("prepayid");
        req.nonceStr = jsonObject.optString("noncestr");
        req.timeStamp = jsonObject.optString("timestamp");
        req.packageValue = jsonObject.optString("package");
        req.sign = jsonObject.optString("sign");
        req.extData = "app data";
        // sendReq only hands the request off. The outcome is handled in onPayResult when a
        // PayResultEvent arrives.
        api.sendReq(req);
    }

    /**
     * Null until the first successful load; onClick ignores the amount and pay taps while it is
     * null.
     */
    private OrderPayInfo orderInfo;

    @Override
    public void onGetOrderPayInfo(OrderPayInfo info) {
        // A null result closes the screen.
        if (info == null) {
            finish();
            return;
        }

        this.orderInfo = info;

        // onResume can load the order again, so the older timer is cancelled first and only one
        // keeps ticking.
        if (downTimer != null)
            downTimer.cancel();
        // getTime is in seconds: a value of 900 gives a 900000 ms countdown that ticks once per
        // second.
        downTimer = new MyCountDownTimer(info.getTime() * 1000, 1000);
        downTimer.start();

        tvName.setText(info.getUser_name());
        tvPhone.setText(info.getTel());
        tvAddress.setText(info.getContent());

        rvGoods.setAdapter(new OrderGoodsAdapter(this, info.getGoods_list()));
        tvTotalMoney.setText("￥" + info.getOught_money());

        if (info.getFreight() != null) {
            // A freight of "0", or no freight at all, is shown as free shipping.
            tvFreight.setText(info.getFreight().equals("0") ? "包邮" : "￥" + info.getFreight());
        } else {
            tvFreight.setText("包邮");
        }

        // Only the first goods item decides whether the coupon row shows, so the goods list must
        // not be empty.
        if (info.getGoods_list().get(0).getIscoupons() == 1) {
            llCoupon.setVisibility(View.VISIBLE);
        } else {
            llCoupon.setVisibility(View.GONE);
        }

        tvGold.setText("（剩余" + info.getUser_gold() + "金币）");
        tvDiamond.setText("（剩余" + info.getUser_balance() + "钻石）");
        tvCoupon.setText("（可用" + info.getUser_coupons() + "张）");

        tishi = info.getThe_rules() != null ? info.getThe_rules() : "--";
        // Parsing runs in order. A NumberFormatException skips the remaining steps and leaves
        // those fields at their earlier values, and the defaults are still computed below.
        try {
            // goodsPrice must be set before the coupon step, because discountOff multiplies it for
            // type 2.
            goodsPrice = new BigDecimal(info.getOught_money());
            goldCount = Integer.valueOf(info.getUser_gold());
            // Only the integer part of the balance counts: "123.45" gives 123 diamonds.
            diamondCount = Integer.valueOf(info.getUser_balance().split("\\.")[0]);
            discounttype = Integer.valueOf(info.getCoupons_discounttype());//优惠卷类型
            if (discounttype == 2) {
                // Type 2 carries a 折 number: a price of 100 and a value of 7 give 30 yuan off.
                CouponCount = discountOff(Float.parseFloat(info.getCoupons_money()));
            } else {
                // Type 1 carries whole yuan, so a value such as "5.5" throws here.
                CouponCount = Integer.valueOf(info.getCoupons_money());
            }
            // This coupon id is the one sent with payment unless a coupon is picked in the dialog.
            useCouponId = Integer.valueOf(info.getCoupons_id());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        initDefultPayCount();
    }

    @Override
    public void onPay(JSONObject jsonObject) {
        // A response with a "code" key goes straight to the result screen; anything else is
        // treated as prepay data for wxPay.
        if (jsonObject != null && jsonObject.has("code")) {
            paySuccess();
        } else {
            wxPay(jsonObject);
        }
    }

    @Override
    public void onAddressChanged() {
        // Shows the address stored in onActivityResult.
        tvName.setText(addressInfo.getUsername());
        tvPhone.setText(addressInfo.getPhone());
        tvAddress.setText(addressInfo.getAddress_name());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        if (event.isOk) paySuccess();
        else showToast("支付失败");
    }

    /**
     * 支付成功
     */
    public void paySuccess() {
        startActivity(PayResultActivity.getGotoIntent(this, orderId));
        finish();
    }

    /**
     * 初始默认支付价格
     */
    public void initDefultPayCount() {
        // 持有金币越多，可抵扣商品金额的比例越高（10%/20%/30%）
        if (goldCount >= 5000) {
            // Example: a price of 100 with 12000 gold. 0.1 gives 10, then 0.2 overwrites it with
            // 20, and the 20000 tier is not reached, so the cap is 20.00 yuan.
            BigDecimal bigDecimal = goodsPrice.multiply(new BigDecimal(0.1));
            if (goldCount >= 10000) {
                bigDecimal = goodsPrice.multiply(new BigDecimal(0.2));
            }
            if (goldCount >= 20000) {
                bigDecimal = goodsPrice.multiply(new BigDecimal(0.3));
            }
            bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
            // Converts the yuan cap to gold: 20.00 × 1000 = 20000. With fewer than 5000 gold, this
            // value is not recomputed.
            canUseGoldCount = bigDecimal.multiply(new BigDecimal(GOLD_RATIO)).intValue();
            // 一分钱，等于10金币
        }
        //初始就使用钻石
        if (diamondCount >= goodsPrice.multiply(new BigDecimal(DIAMOND_RATIO)).intValue()) {
            // Diamonds are applied first. If the holding covers the whole price, exactly price ×
            // 10 is used and gold drops to 0; intValue truncates, so 99.95 yuan takes 999.
            // Otherwise every diamond held is used.
            useDiamondCount = goodsPrice.multiply(new BigDecimal(DIAMOND_RATIO)).intValue();
            useGoldCount = 0;
        } else {
            useDiamondCount = diamondCount;
        }
        // Dividing by 10 always gives an exact result, so no scale or rounding is needed: 300
        // diamonds → 30 yuan.
        BigDecimal diamondTranformPrice = new BigDecimal(useDiamondCount).divide(new BigDecimal(DIAMOND_RATIO));
        BigDecimal price = goodsPrice.subtract(diamondTranformPrice);
        // Gold covers part of what diamonds left. With 300 diamonds on a price of 100, 70 yuan
        // remain, so at most 70000 gold may be used; a holding of 12000 under a 20000 cap is used
        // whole.
        if (price.floatValue() > 0) {
            // 还能使用金币
            if (canUseGoldCount > 0) {
                // 最多只能用可用数量的金币
                if (goldCount > canUseGoldCount) {
                    useGoldCount = canUseGoldCount;
                } else {
                    useGoldCount = goldCount;
                }
                // 整理后，用户使用金币数量不能高于当前剩余还需要支付的金额所能使用的最高金币
                if (useGoldCount > price.multiply(new BigDecimal(GOLD_RATIO)).intValue()) {
                    useGoldCount = price.multiply(new BigDecimal(GOLD_RATIO)).intValue();
                }

            } else {
                useGoldCount = 0;
            }
        } else {
            useGoldCount = 0;
        }
        // When something remains after diamonds, the loaded coupon amount is taken as is.
        // refreshMoneyInfoView keeps the total from going below 0.
        if (price.floatValue() > 0) {
            //还能使用优惠卷
            if (CouponCount > 0) {
                //还有优惠卷可用
                useCouponCount = (float) CouponCount;

            } else {
                useCouponCount = 0;
            }
        } else {
            useCouponCount = 0;
        }
        refreshMoneyInfoView();
    }

    /**
     * 刷新页面数据，包含除去邮费部分的总支付及优标折扣明细等
     */
    public void refreshMoneyInfoView() {
        // Both divisions are exact, because 1000 and 10 have no prime factors other than 2 and 5:
        // 12000 gold → 12 and 300 diamonds → 30.
        BigDecimal goldMoney = new BigDecimal(useGoldCount).divide(new BigDecimal(GOLD_RATIO));
        BigDecimal diamondMoney = new BigDecimal(useDiamondCount).divide(new BigDecimal(DIAMOND_RATIO));
        // Goes through String.valueOf so that 5.0f becomes exactly 5.0.
        BigDecimal useCoupon = new BigDecimal(String.valueOf(useCouponCount));
        // 设置每一项需要支付的金额
        DecimalFormat df = new DecimalFormat("￥##.##");
        if (useGoldCount == 0) {
            tvGoldMoney.setText("不使用");
        } else {
            tvGoldMoney.setText("-" + df.format(goldMoney));
        }
        if (useDiamondCount == 0) {
            tvDiamondMoney.setText("不使用");
        } else {
            tvDiamondMoney.setText("-" + df.format(diamondMoney));
        }
        if (useCouponCount == 0) {
            tvCouponMoney.setText("不使用");
        } else {
            tvCouponMoney.setText("-" + df.format(useCoupon));
        }
        BigDecimal totalMoney = goodsPrice.subtract(goldMoney).subtract(diamondMoney).subtract(useCoupon);
        // Truncates to whole cents: 57.456 → 5745 → 57.45. intValue drops the rest instead of
        // rounding.
        totalMoney = new BigDecimal(totalMoney.multiply(new BigDecimal(100)).intValue()).divide(new BigDecimal(100));
        float money = totalMoney.floatValue();
        // The deductions can add up to more than the price, so the amount shown never goes below
        // 0.
        if (money < 0) {
            money = 0;
        }
        tvCouponid.setText(df.format(useCouponId));//优惠卷
        tvRealMoney.setText(df.format(money));//实付款
        tvPay.setText("确认支付" + df.format(money));
    }

    /**
     * 设置使用金币的数量，使用的钻石不超过剩余应付金额
     *
     * @param count
     */
    private void setUseGoldCount(int count) {
        // Caps diamonds at what the new gold amount leaves: a price of 100 and 20000 gold leave 80
        // yuan, so at most 800 diamonds.
        useGoldCount = count;
        BigDecimal goldTranformPrice = new BigDecimal(useGoldCount).divide(new BigDecimal(GOLD_RATIO));
        BigDecimal price = goodsPrice.subtract(goldTranformPrice);
        if (useDiamondCount > price.multiply(new BigDecimal(DIAMOND_RATIO)).intValue()) {
            useDiamondCount = price.multiply(new BigDecimal(DIAMOND_RATIO)).intValue();
        }
        refreshMoneyInfoView();
    }

    private void setUseDiamondCount(int count) {
        useDiamondCount = count;
        BigDecimal diamondTranformPrice = new BigDecimal(useDiamondCount).divide(new BigDecimal(DIAMOND_RATIO));
        // price here is already in gold units: a price of 100 and 300 diamonds leave 70 yuan, so
        // gold is capped at 70000.
        BigDecimal price = goodsPrice.subtract(diamondTranformPrice).multiply(new BigDecimal(GOLD_RATIO));
        if (useGoldCount > price.intValue()) {
            useGoldCount = price.intValue();
        }
        refreshMoneyInfoView();
    }

    private void setUseCouponCount(float count, int u) {
        int orderprice = 0;
        // A type 2 count is a 折 number and is turned into yuan here: a price of 100 and 8.5 give
        // 15.00.
        if (u == 2) count = discountOff(count);
        useCouponCount = count;
        BigDecimal useCouponNumber = new BigDecimal(useCouponCount);
        orderprice = goodsPrice.subtract(useCouponNumber).intValue();
        if (orderprice > 0) {
            useCouponCount = count;
        }
        refreshMoneyInfoView();
    }

    /** What an n折 coupon (type 2) takes off the price: price × (10 − n) / 10, to the cent. */
    private float discountOff(float n) {
        // n goes through String.valueOf so that 8.5f becomes exactly 8.5 before the subtraction.
        return goodsPrice.multiply(BigDecimal.TEN.subtract(new BigDecimal(String.valueOf(n))))
                .divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Drives the order's expiry display. When it finishes, it asks the server to cancel the order.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 125000 ms gives 2 minutes and 5 seconds, shown as "2 分 05 秒". Minutes are not
            // wrapped at 60.
            long second = (millisUntilFinished / 1000) % 60;
            long minute = (millisUntilFinished / 1000) / 60;

            SpannableStringBuilder builder = new SpannableStringBuilder("");
            // The numbers use 18 dip text, since true selects dip units; the labels use the gray
            // text color.
            builder.append(String.valueOf(minute), new AbsoluteSizeSpan(18, true),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" 分 ", new ForegroundColorSpan(getResources().getColor(R.color.colorGrayTxt)),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.append(second < 10 ? "0" + second : String.valueOf(second),
                    new AbsoluteSizeSpan(18, true),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" 秒", new ForegroundColorSpan(getResources().getColor(R.color.colorGrayTxt)),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCountDown.setText(builder);
        }

        @Override
        public void onFinish() {
            showToast("订单已取消");
            // Passes this activity as the callback; its onCancel finishes the screen.
            StorePresenter.getInstance().cancelOrderInfo(orderId, OrderPayActivity.this);
        }
    }


    @Override
    public void onGetMyRoll(List<CouponsInfo> list) {
        //获取到可用优惠卷列表
        rollInfos = list;
        // rollAdapter exists here because showChangeCountcouponlog creates it before requesting
        // the list.
        rollAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(String data) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onFinish from cancelling the order after the screen is gone.
        if (downTimer != null)
            downTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Lists the coupons in rollInfos inside the coupon dialog, applies the one tapped and closes
     * that dialog.
     */
    public class RollAdapter extends RecyclerView.Adapter<RollViewHolder> {

        Dialog dialog;

        public RollAdapter(Dialog dialog) {
            this.dialog = dialog;
        }

        @NonNull
        @Override
        public RollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RollViewHolder(getLayoutInflater().inflate(
                    R.layout.dialog_orderpay_coupon_count, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RollViewHolder holder, int position) {
            CouponsInfo data = rollInfos.get(position);
            holder.tvName.setText(data.getMoney() + "元");
            holder.tvTime.setText("满" + data.getQuota() + "元可用");
            holder.tvContent.setText(data.getStartTime() + "-" + data.getEndTime());
            holder.tvCircleContent.setText(data.getSid());
            holder.tvCouponsid.setText(data.getAcid());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // quota is the minimum order price. money is yuan for type 1 and the 折 number
                    // for type 2; setUseCouponCount turns the latter into yuan.
                    int xz = Integer.valueOf(data.getQuota());//支出条件
                    float cz = Float.parseFloat(data.getMoney());//代金卷
                    int dattype = Integer.valueOf(data.getDiscounttype());
                    // Compares against the goods price before any deduction.
                    if(goodsPrice.floatValue() < xz){
                        showToast("商品总价格没有达到超出限制");
                    }else{
                        if(cz <= goodsPrice.floatValue()){
                            float mj = Float.parseFloat(String.valueOf(cz));
                            // The id is set before the amount so that the refreshed view and the
                            // pay request both use the picked coupon.
                            useCouponId = Integer.valueOf(data.getAcid());
                            setUseCouponCount(mj,dattype);
                            dialog.dismiss();
                        }else{
                            showToast("已经超出商品价格");
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the first list arrives.
            return rollInfos != null ? rollInfos.size() : 0;
        }
    }

    public class RollViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_couponsid)
        TextView tvCouponsid;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_circle_content)
        TextView tvCircleContent;

        public RollViewHolder(View itemView) {
            super(itemView);
            // Looks up the fields declared above inside this row's view.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 金币/钻石使用数量修改弹窗
     */
    public void showChangeCountDailog(boolean isGoldCoin) {
        // Each call builds a new dialog. isGoldCoin selects both the text and the checks used,
        // gold or diamond.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);

        dialog.setContentView(R.layout.dialog_order_pay_change_count);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        EditText etCount = dialog.findViewById(R.id.et_input_count);
        TextView tvGoldHint = dialog.findViewById(R.id.tv_gold_hint);
        TextView tvSurplus = dialog.findViewById(R.id.tv_surplus);
        TextView tvRule = dialog.findViewById(R.id.tv_rule);
        TextView tvMoney = dialog.findViewById(R.id.tv_money);

        if (isGoldCoin)
            tvGoldHint.setVisibility(View.VISIBLE);

        tvTitle.setText(isGoldCoin ? "使用金币数量" : "使用钻石数量");
        // The gold limit shown is the order cap, not the holding; the diamond limit is the
        // holding.
        tvSurplus.setText(isGoldCoin ? "可用金币：" + canUseGoldCount : "可用钻石：" + diamondCount);
        tvRule.setText(isGoldCoin ? tishi : "每10钻石可抵扣1元");

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("折扣金额：", new AbsoluteSizeSpan(Utils.dpToPx(13)),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // moneyStart marks where the amount begins, so each keystroke replaces only the amount
        // after the label.
        int moneyStart = ssb.length();
        ssb.append("￥0", new ForegroundColorSpan(getResources()
                .getColor(R.color.colorOrangeTxt)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        etCount.addTextChangedListener(new SimlpeTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isGoldCoin) {
                    ssb.delete(moneyStart, ssb.length());
                    // Each unit entered stands for 10 gold: typing 50 shows 50 × 10 / 1000 = ￥0.5.
                    ssb.append("￥" + (s.length() == 0 ? "0" : (Float.valueOf(s.toString()) * 10 / GOLD_RATIO)),
                            new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeTxt)),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    ssb.delete(moneyStart, ssb.length());
                    // Typing 30 diamonds shows ￥3.0.
                    ssb.append("￥" + (s.length() == 0 ? "0" : (Float.valueOf(s.toString()) / DIAMOND_RATIO)),
                            new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeTxt)),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvMoney.setText(ssb);
            }
        });
        tvMoney.setText(ssb);

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countStr = etCount.getText().toString().trim();
                // An empty field counts as 0, which clears that deduction.
                if (TextUtils.isEmpty(countStr)) countStr = "0";
                if (isGoldCoin) {
                    // Uses the same 10-gold unit as the preview: 50 becomes 500 gold, which is
                    // checked against the order cap.
                    int count = Integer.valueOf(countStr) * 10;
                    if (count > canUseGoldCount) {
                        showToast("不能超过本次订单可用金币数");
                        return;
                    }
                    setUseGoldCount(count);
                } else {
                    int count = Integer.valueOf(countStr);
                    if (count > diamondCount) {
                        showToast("您没有足够的钻石");
                        return;
                    }
                    // Besides the holding, diamonds alone may not exceed the goods price: 1001
                    // diamonds on a price of 100 are refused.
                    if ((((float) count) / DIAMOND_RATIO) > goodsPrice.floatValue()) {
                        showToast("已经超出商品价格");
                        return;
                    }
                    setUseDiamondCount(count);
                }
                // Reached only when the value was accepted; rejected input keeps the dialog open.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showChangeCountcouponlog(boolean isGoldCoin) {
        // Opens the coupon picker. The list is fetched each time and shown when onGetMyRoll
        // arrives.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_order_pay_coupon_count);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvSurplus = dialog.findViewById(R.id.tv_surplus);

        tvTitle.setText("优惠卷");

        RecyclerView rvCategroy = dialog.findViewById(R.id.rv_dynamic);
        rvCategroy.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter bound to this dialog replaces the old one, so onGetMyRoll refreshes this
        // dialog and a tap closes it.
        rvCategroy.setAdapter(rollAdapter = new RollAdapter(dialog));
        // Until the reply arrives, the list shows whatever rollInfos already holds, which is
        // nothing on first open.
        MyPresenter.getInstance().getGoodsCoupons(orderId, this);
        // orderInfo is non-null here because onClick blocks the coupon row until the order has
        // loaded.
        tvSurplus.setText("可用优惠卷：" + orderInfo.getUser_coupons());

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
