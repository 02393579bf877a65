package com.share.sharead.store;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.share.sharead.AppTest;
import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.share.sharead.main.store.OrderPayActivity;
import com.share.sharead.main.store.PayResultActivity;
import com.share.sharead.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52: paying an order with diamonds, gold, a coupon and WeChat for the rest. */
public class PayTest extends AppTest {

    private OrderPayActivity pay(Db.Order o) {
        OrderPayActivity a = start(OrderPayActivity.class, OrderPayActivity.getGotoIntent(RuntimeEnvironment.getApplication(), o.id));
        waitUntil(() -> !text(a, R.id.tv_real_money).isEmpty());
        return a;
    }

    /** WeChat's answer as the WeChat app hands it to the app's WXPayEntryActivity. */
    private Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "weixin://sendresp")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("weixin://sendresp", sdk, "com.tencent.mm"));
    }

    /** Diamonds first, then gold up to its tier, then the coupon; fully covered, the server marks it paid and the receipt opens. */
    @Test
    public void payWithDiamondsGoldAndCoupon() {
        Db.User u = loginAs("13800000001");
        Db.Order o = db.addOrder(u.id, "1", 1, 1);
        OrderPayActivity a = pay(o);
        assertEquals("-￥50", text(a, R.id.tv_diamond_money));
        assertEquals("-￥9.9", text(a, R.id.tv_gold_money));
        assertEquals("-￥10", text(a, R.id.tv_coupon_money));
        assertEquals("￥0", text(a, R.id.tv_real_money));
        click(a, R.id.tv_pay);
        waitUntil(a::isFinishing);
        assertEquals(o.id, started(PayResultActivity.class).getStringExtra("order_id"));
        assertEquals("2/0/2100", o.status + "/" + u.balance + "/" + u.gold);
    }

    /** A cash remainder goes to WeChat and stays unpaid; WeChat's failure toasts, its success opens the receipt. */
    @Test
    public void payRemainderThroughWeChat() {
        Db.User u = loginAs("13800000003");
        Db.Order o = db.addOrder(u.id, "3", 1, 1);
        OrderPayActivity a = pay(o);
        assertEquals("￥79", text(a, R.id.tv_real_money));
        click(a, R.id.tv_pay);
        assertEquals("0", waitForRequest("Pay/payType").p("gold"));
        idle();
        assertEquals(1, o.status);
        assertNull(nextStartedIntent());

        WXPayEntryActivity w = start(WXPayEntryActivity.class, weChatAnswer(PayResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(w.isFinishing());
        assertEquals("支付失败", lastToast());
        start(WXPayEntryActivity.class, weChatAnswer(PayResp.ErrCode.ERR_OK));
        assertTrue(a.isFinishing());
        assertEquals(o.id, started(PayResultActivity.class).getStringExtra("order_id"));
    }

    private void enter(OrderPayActivity a, int row, String count) {
        click(a, row);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input_count)).setText(count);
        d.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /** Taps on pay and the coupon row before the order has loaded do nothing; the order then loads. */
    @Test
    public void tapsBeforeOrderLoads() {
        Db.User u = loginAs("13800000001");
        Db.Order o = db.addOrder(u.id, "1", 1, 1);
        OrderPayActivity a;
        synchronized (backend) { // holds the stand-in's answers back
            a = start(OrderPayActivity.class, OrderPayActivity.getGotoIntent(RuntimeEnvironment.getApplication(), o.id));
            click(a, R.id.tv_pay);
            click(a, R.id.ll_coupon);
        }
        waitUntil(() -> !text(a, R.id.tv_real_money).isEmpty());
        assertNull(backend.lastRequest("Pay/payType"));
        assertEquals(1, o.status);
    }

    /** Gold is entered in units of 10 and capped by the tier; diamonds by the holding; a coupon worth more than the price is refused. */
    @Test
    public void deductionLimits() {
        Db.User u = loginAs("13800000001");
        db.addCoupon(u.id, "70", 0);
        Db.Order o = db.addOrder(u.id, "1", 1, 1);
        OrderPayActivity a = pay(o);
        enter(a, R.id.ll_gold, "1199");
        assertEquals("不能超过本次订单可用金币数", lastToast());
        enter(a, R.id.ll_gold, "100");
        assertEquals("-￥1", text(a, R.id.tv_gold_money));
        enter(a, R.id.ll_diamond, "501");
        assertEquals("您没有足够的钻石", lastToast());
        enter(a, R.id.ll_diamond, "0");
        assertEquals("不使用", text(a, R.id.tv_diamond_money));
        assertEquals("￥48.9", text(a, R.id.tv_real_money));

        click(a, R.id.ll_coupon);
        android.support.v7.widget.RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dynamic);
        row(rv, 1).performClick();
        assertEquals("已经超出商品价格", lastToast());
    }

    /** An 8折 coupon takes 20 % off the price, preselected by the order or picked from the list. */
    @Test
    public void discountCoupon() {
        Db.User u = loginAs("13800000003");
        db.addCoupon(u.id, "8", 0).discounttype = 2;
        OrderPayActivity a = pay(db.addOrder(u.id, "1", 1, 1));
        assertEquals("-￥11.98", text(a, R.id.tv_coupon_money));
        assertEquals("￥47.92", text(a, R.id.tv_real_money));
        click(a, R.id.ll_coupon);
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_dynamic), 0).performClick();
        assertEquals("￥47.92", text(a, R.id.tv_real_money));
    }

    /** When the payment time runs out the order is cancelled on the server and the screen closes. */
    @Test
    public void countdownCancelsOrder() {
        Db.User u = loginAs("13800000001");
        Db.Order o = db.addOrder(u.id, "1", 1, 1);
        o.created -= 895000;
        OrderPayActivity a = pay(o);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("订单已取消", lastToast());
        waitUntil(a::isFinishing);
        assertNull(db.order(o.id));
    }
}
