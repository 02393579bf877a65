/*
 * Drives the ordering screens end to end against the in-memory `Db` backend that `AppTest`
 * provides, one test per flow. Each test logs in, seeds cart lines or orders straight into `Db`,
 * starts the screen with the extras it expects, and waits for the asynchronous loads. It then
 * checks both the views and the changed `Db` records. Screens that open other screens are checked
 * through the intent they start, and results are handed back by hand with `receiveResult`.
 */
package com.share.sharead.store;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.share.sharead.AppTest;
import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.share.sharead.main.store.AddressManagerActivity;
import com.share.sharead.main.store.ChangingOrRefundingActivity;
import com.share.sharead.main.store.ConfirmOrderActivity;
import com.share.sharead.main.store.MyOrderActivity;
import com.share.sharead.main.store.OrderDetailActivity;
import com.share.sharead.main.store.OrderPayActivity;
import com.share.sharead.main.store.PayResultActivity;
import com.share.sharead.merchant.ordermanager.OrderDetailsActivity;
import com.share.sharead.merchant.ordermanager.TrackingLogisticsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ordering: confirm an order, receipt, my orders, order detail, receipt confirmation, return/exchange, tracking. */
public class OrderTest extends AppTest {

    /**
     * Puts a cart line straight into `db.cart` under a fresh id from `db.nid("cart")`, so
     * `ConfirmOrderActivity` can find it by that id when it loads the lines.
     */
    private Db.Cart cartLine(Db.User u, String goodsId, int count) {
        Db.Cart c = new Db.Cart();
        c.id = db.nid("cart");
        c.uid = u.id;
        c.gid = goodsId;
        c.goods_count = count;
        db.cart.add(c);
        return c;
    }

    /**
     * Every order screen here reads the order id from the `order_id` extra, so one helper builds
     * that intent for any of them.
     */
    private <T extends Activity> T open(Class<T> cls, String orderId) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("order_id", orderId));
    }

    /** J51: the default address and the lines load with totals; ± edits the line; another address can be picked; submit opens payment. */
    @Test
    public void confirmOrder() {
        Db.User u = loginAs("13800000001");
        Db.Address other = db.addAddress(u.id, "小明公司", "13900000000", false);
        Db.Cart line = cartLine(u, "2", 1);
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class,
                ConfirmOrderActivity.getGotoIntent(RuntimeEnvironment.getApplication(), line.id));
        // The total shows only once the line has loaded; the seeded line costs 199.00, so count 1
        // gives ￥199.00.
        waitUntil(() -> text(a, R.id.tv_Money).equals("￥199.00"));
        assertEquals("小明", text(a, R.id.tv_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_is_normal).getVisibility());
        // Plus on the first row raises the count from 1 to 2, so the total should become 2 ×
        // 199.00 = 398.00 and the stored `goods_count` should follow.
        click(row(a.findViewById(R.id.rv_goods), 0), R.id.tv_add);
        waitUntil(() -> text(a, R.id.tv_Money).equals("￥398.00") && line.goods_count == 2);

        click(a, R.id.rl_address_info);
        // Tapping the address block starts the address manager; the test then runs that screen
        // itself from the captured intent.
        Intent pick = started(AddressManagerActivity.class);
        AddressManagerActivity m = start(AddressManagerActivity.class, pick);
        // Row 1 is the second address, the non-default one added above; choosing it finishes the
        // manager with a result.
        row(m.findViewById(R.id.rv_list), 1).performClick();
        assertTrue(m.isFinishing());
        // The result of the finished manager is fed back by hand, as if the confirm screen had
        // received it in `onActivityResult`.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(m).getResultIntent());
        assertEquals("小明公司", text(a, R.id.tv_name));

        click(a, R.id.tv_submit);
        waitUntil(a::isFinishing);
        // The newest order is taken to be the one submit just created, which relies on `db.orders`
        // keeping insertion order.
        Db.Order o = db.orders.get(db.orders.size() - 1);
        assertEquals(o.id, started(OrderPayActivity.class).getStringExtra("order_id"));
        // Checks phone, item count and goods money in one string: the chosen address's phone, the
        // raised count of 2, and 398.0.
        assertEquals("13900000000/2/398.0", o.tel + "/" + o.items.get(0).count + "/" + o.goods_money);
        // Submitting uses up the cart line, so the cart must be empty afterwards.
        assertTrue(db.cart.isEmpty());
    }

    /** J51 checks: no address refuses to submit; removing the last line closes the screen. */
    @Test
    public void confirmOrderChecks() {
        // This user has no address, so the screen offers the add-address entry instead of a name.
        Db.User u = loginAs("13800000003");
        Db.Cart line = cartLine(u, "3", 1);
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class,
                ConfirmOrderActivity.getGotoIntent(RuntimeEnvironment.getApplication(), line.id));
        waitUntil(() -> text(a, R.id.tv_Money).equals("￥79.00"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_add_address).getVisibility());
        // Submitting without an address is refused with a toast, and no screen is started.
        click(a, R.id.tv_submit);
        assertEquals("请选择收货地址", lastToast());
        // Minus on a line with count 1 removes the line; with no lines left the screen closes.
        click(row(a.findViewById(R.id.rv_goods), 0), R.id.tv_subtract);
        waitUntil(a::isFinishing);
        assertTrue(db.cart.isEmpty());
    }

    /** J53: the receipt shows the amounts; "查看订单" opens my orders on the 待收货 tab. */
    @Test
    public void payResult() {
        loginAs("13800000001");
        // Opens the receipt for order "1", which already exists in the seeded data.
        PayResultActivity a = open(PayResultActivity.class, "1");
        waitUntil(() -> text(a, R.id.tv_pay_money).equals("59.90"));
        assertEquals("1", text(a, R.id.tv_order_id));
        assertEquals("（消耗0钻石）", text(a, R.id.tv_diamond_count));
        assertEquals("微信支付", text(a, R.id.tv_pay_type));
        click(a, R.id.btn_order);
        // Tab index 2 is the same receiving tab that `myOrders` reaches with `tab(a, 2)`.
        assertEquals(2, started(MyOrderActivity.class).getIntExtra("selected_tab", -1));
        assertTrue(a.isFinishing());
    }

    /**
     * Switches the pager and then finds that page's list through the pager's fragment tag.
     */
    private RecyclerView tab(MyOrderActivity a, int pos) {
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_orders)).setCurrentItem(pos);
        // Lets the pager create and attach the fragment before the lookup; without it the fragment
        // may not exist yet.
        idle();
        // `FragmentPagerAdapter` tags each page fragment as `android:switcher:<pager
        // id>:<position>`.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_orders + ":" + pos)
                .getView().findViewById(R.id.rv_orders);
    }

    /** J54: each tab lists its orders; unpaid ones pay or cancel, others open the detail. */
    @Test
    public void myOrders() {
        Db.User u = loginAs("13800000001");
        // The last argument of `addOrder` sets the order status; the order added with 1 is the one
        // the to-pay tab shows later.
        Db.Order unpaid = db.addOrder(u.id, "2", 1, 1);
        db.addOrder(u.id, "3", 1, 10);
        db.addOrder(u.id, "3", 1, 4);
        MyOrderActivity a = start(MyOrderActivity.class, MyOrderActivity.getShowTabIntent(RuntimeEnvironment.getApplication(), 0));
        RecyclerView all = tab(a, 0);
        // The all tab shows four rows: the three orders added here and the seeded order "1".
        waitUntil(() -> count(all) == 4);
        assertEquals("已完成", text(row(all, 0), R.id.tv_status));
        assertEquals("申请换货", text(row(all, 1), R.id.tv_status));
        RecyclerView receiving = tab(a, 2);
        waitUntil(() -> count(receiving) == 1);
        // Rows outside the to-pay tab open the detail; the only receiving order is the seeded
        // order "1".
        row(receiving, 0).performClick();
        assertEquals("1", started(OrderDetailActivity.class).getStringExtra("order_id"));
        RecyclerView done = tab(a, 3);
        waitUntil(() -> count(done) == 1);
        RecyclerView returns = tab(a, 4);
        waitUntil(() -> count(returns) == 1);
        assertEquals("申请换货", text(row(returns, 0), R.id.tv_status));

        RecyclerView toPay = tab(a, 1);
        waitUntil(() -> count(toPay) == 1);
        View r = row(toPay, 0);
        // On an unpaid row the option button opens payment for that order.
        click(r, R.id.tv_option);
        assertEquals(unpaid.id, started(OrderPayActivity.class).getStringExtra("order_id"));
        // The same row view is clicked again for cancel; this deletes the order, so the tab
        // empties and `db.order` returns null.
        click(r, R.id.tv_cancel);
        waitUntil(() -> count(toPay) == 0);
        assertEquals(null, db.order(unpaid.id));
    }

    /** J54: in a return, the buyer enters the tracking number of the parcel sent back. */
    @Test
    public void returnParcelTrackingNumber() {
        Db.User u = loginAs("13800000001");
        Db.Order o = db.addOrder(u.id, "3", 1, 7);
        MyOrderActivity a = start(MyOrderActivity.class, MyOrderActivity.getShowTabIntent(RuntimeEnvironment.getApplication(), 4));
        RecyclerView returns = tab(a, 4);
        // The list is read without waiting, on the assumption that the order added with status 7
        // is already listed.
        View r = row(returns, 0);
        assertEquals("填写快递单号", text(r, R.id.tv_option));
        click(r, R.id.tv_option);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.dialog_edit_msg)).setText("YT888");
        d.findViewById(R.id.dialog_edit_btn_right).performClick();
        // Confirming the dialog stores the tracking number in `logistics_s` and moves the order to
        // status 8.
        waitUntil(() -> o.status == 8);
        assertEquals("YT888", o.logistics_s);
    }

    /** J55, J58: a shipped order confirms receipt and reloads; the tracking row opens the parcel tracking. */
    @Test
    public void orderDetailConfirmReceipt() {
        Db.User u = loginAs("13800000001");
        Db.Order o = db.addOrder(u.id, "2", 1, 3);
        // A tracking number is set on the order before the screen loads it, so the tracking row
        // has a value to pass on.
        o.logistics = "SF123";
        OrderDetailActivity a = open(OrderDetailActivity.class, o.id);
        // The option label appears only after the detail has loaded, so waiting on it also waits
        // for the load.
        waitUntil(() -> text(a, R.id.tv_option).equals("确认收货"));
        assertEquals("小明", text(a, R.id.tv_name));
        assertEquals("微信支付", text(a, R.id.tv_pay_type));
        click(a, R.id.tv_logistics);
        assertEquals("SF123", started(TrackingLogisticsActivity.class).getStringExtra("logistics"));
        click(a, R.id.tv_option);
        // Confirm receipt asks first; the confirm button inside the dialog sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // After the reload a received order (status 4) offers return/exchange and shows the
        // service button.
        waitUntil(() -> text(a, R.id.tv_option).equals("退换货"));
        assertEquals(4, o.status);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_service).getVisibility());
    }

    /** J56: a received order applies for an exchange with a reason; back on the detail the timeline opens. */
    @Test
    public void askForExchange() {
        Db.User u = loginAs("13800000001");
        Db.Order o = db.addOrder(u.id, "2", 1, 4);
        OrderDetailActivity a = open(OrderDetailActivity.class, o.id);
        waitUntil(() -> text(a, R.id.tv_option).equals("退换货"));
        click(a, R.id.tv_option);
        Intent ask = started(ChangingOrRefundingActivity.class);
        ChangingOrRefundingActivity c = start(ChangingOrRefundingActivity.class, ask);
        c.findViewById(R.id.rb_change).performClick();
        ((android.widget.EditText) c.findViewById(R.id.et_reason)).setText("尺码不合适");
        click(c, R.id.btn_submit);
        waitUntil(c::isFinishing);
        // Choosing exchange with a reason sets status 10 and stores the reason in `why`.
        assertEquals("10/尺码不合适", o.status + "/" + o.why);
        assertEquals("提交成功", lastToast());
        // The asking screen's result code and intent go back to the detail, which then finishes
        // and opens the merchant-package detail for the same order.
        shadowOf(a).receiveResult(ask, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertTrue(a.isFinishing());
        assertEquals(o.id, started(OrderDetailsActivity.class).getStringExtra("order_id"));
    }
}
