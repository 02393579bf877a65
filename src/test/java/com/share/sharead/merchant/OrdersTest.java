/*
 * Drives the merchant order screens against the fake backend's Db. order() seeds an order and
 * moves it through status codes with one event row per step, and firstRow() logs in as the
 * merchant, opens the order tab and a sub-tab and waits for the first row on the matching pager
 * page. Each test clicks the row's action buttons, answers the dialogs, then checks both the
 * request the screen sent and the Db state the backend changed. The detail tests open
 * OrderDetailsActivity straight from an order id and check the timeline, address and price text.
 */
package com.share.sharead.merchant;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.backend.BackendServer;
import com.share.sharead.backend.Db;
import com.share.sharead.merchant.ordermanager.OrderDetailsActivity;
import com.share.sharead.merchant.ordermanager.TrackingLogisticsActivity;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class OrdersTest extends MerchantTest {

    /** A paid order of the seeded buyer for the shop's nut box, moved to this status with its event log. */
    private Db.Order order(int... statuses) {
        // Every order made here is for the first seeded goods and the seeded BUYER, so it appears
        // in the shop's lists.
        Db.Goods nuts = db.goods.get(0);
        Db.Order o = db.addOrder(db.userByPhone(BUYER).id, nuts.id, 1, 2);
        // The order ends on the last status given, with one event per status; the event day is s %
        // 10, so status 12 gets day 2, and only status 15 gets a tracking number.
        for (int s : statuses) {
            o.status = s;
            o.events.add(new String[]{String.valueOf(s), "2024-05-0" + s % 10 + " 10:00:00", s == 15 ? "SF15" : ""});
        }
        return o;
    }

    /** Opens the order tab and then the given sub-tab; gives the first row of that page. */
    private View firstRow(int tab, int pageIndex, int listId) {
        loginMerchant();
        MerchantMainActivity a = start(MerchantMainActivity.class);
        click(a.findViewById(R.id.tv_tab_order));
        click(a.findViewById(tab));
        ViewPager vp = a.findViewById(R.id.vp_order);
        View[] row = new View[1];
        // The page's view and its list row may both appear after the tab click, so this retries
        // until both exist; pageIndex must match the sub-tab clicked, for example 3 for the return
        // tab.
        waitUntil(() -> {
            View page = ((FragmentPagerAdapter) vp.getAdapter()).getItem(pageIndex).getView();
            RecyclerView.ViewHolder h = page == null ? null
                    : ((RefreshRecycleView) page.findViewById(listId)).getRecyclerView().findViewHolderForAdapterPosition(0);
            row[0] = h == null ? null : h.itemView;
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Acts on whichever dialog opened last, so it must follow the click that opens the edit
     * dialog.
     */
    private void answerEditDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_edit_msg)).setText(text);
        click(d.findViewById(R.id.dialog_edit_btn_right));
    }

    /** J89: ship a paid order with a tracking number. */
    @Test
    public void shipsOrder() {
        // Uses the first seeded order rather than order(), relying on it already waiting to ship.
        Db.Order o = db.orders.get(0);
        View row = firstRow(R.id.tv_tab_send, 0, R.id.rv_drop_shipping);
        assertEquals(o.id, text(row, R.id.order_id_tv));
        assertEquals("待发货", text(row, R.id.item_order_type));
        click(row.findViewById(R.id.item_order_logistics));
        answerEditDialog("SF1001");

        // The tracking number travels in the logistics parameter; status 3 afterwards is the state
        // that tracksOrderInTransit seeds with order(3).
        assertEquals("SF1001", waitForRequest("Index/inputexpress").p("logistics"));
        waitUntil(() -> "发货成功".equals(lastToast()));
        assertEquals(3, o.status);
        assertEquals("SF1001", o.logistics);
    }

    /** J89/J58: an order in transit opens its parcel's trace, an unknown number none; its row opens the order detail. */
    @Test
    public void tracksOrderInTransit() {
        Db.Order o = order(3);
        // Sets the order's number and its status-3 event's number together, so the list, the trace
        // and the event log agree.
        o.logistics = o.events.get(0)[2] = "YT2002";
        View row = firstRow(R.id.tv_tab_transport, 1, R.id.rv_drop_shipping);
        assertEquals("追踪物流", text(row, R.id.item_order_logistics));
        click(row.findViewById(R.id.item_order_logistics));
        // Two intents are read in click order: first the trace, then the detail opened by the row
        // itself.
        Intent trace = nextStartedIntent();
        assertEquals("YT2002", trace.getStringExtra("logistics"));
        click(row.findViewById(R.id.item_order_layout));
        assertEquals(o.id, nextStartedIntent().getStringExtra("order_id"));

        // The carrier name is waited on because the trace loads after the screen starts.
        TrackingLogisticsActivity t = start(TrackingLogisticsActivity.class, trace);
        waitUntil(() -> text(t.getWindow().getDecorView(), R.id.logistics_name_tv).equals("圆通速递"));
        assertEquals("YT2002", text(t.getWindow().getDecorView(), R.id.logistics_order_no_tv));
        RecyclerView steps = t.findViewById(R.id.logistics_details_rv);
        // Only the one status-3 event exists, so the trace holds a single step dated with day 3 by
        // order().
        assertEquals("2024-05-03 10:00:00", text(row(steps, 0), R.id.logistics_time));
        assertEquals(1, count(steps));
        // A number that no seeded order carries yields the no-information toast instead of steps.
        start(TrackingLogisticsActivity.class, new Intent(trace).putExtra("logistics", "SF9999"));
        waitUntil(() -> "暂无物流信息".equals(lastToast()));
    }

    /** J91: agree to a return request. */
    @Test
    public void agreesToReturn() {
        // Status 5 is a return request; agreeing sends status 7 to exchangeOfGoods and the backend
        // stores it on the order.
        Db.Order o = order(5);
        View row = firstRow(R.id.tv_tab_return, 3, R.id.return_rv);
        assertEquals("申请退货", text(row, R.id.item_order_return_type));
        assertEquals("同意退货", text(row, R.id.agreed_return));
        click(row.findViewById(R.id.agreed_return));
        assertEquals("7", waitForRequest("exchangeOfGoods").p("status"));
        waitUntil(() -> "操作成功".equals(lastToast()));
        assertEquals(7, o.status);
    }

    /** J91: confirming a returned parcel asks before refunding the buyer. */
    @Test
    public void refundsReturnedGoods() {
        // Walks 5, 7, 8, so the row now offers confirming receipt, and the refund moves the order
        // to 9.
        Db.Order o = order(5, 7, 8);
        View row = firstRow(R.id.tv_tab_return, 3, R.id.return_rv), root = row.getRootView();
        assertEquals("确认收货", text(row, R.id.agreed_return));
        click(row.findViewById(R.id.agreed_return));
        // The refund request is only awaited after the positive button confirms the prompt.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(o.id, waitForRequest("Index/applyRefund").p("orderid"));
        waitUntil(() -> "退款成功".equals(lastToast()));
        assertEquals(9, o.status);
        // the list reloads; its answer must not reach the next test's screens
        waitUntil(() -> root.findViewById(R.id.return_empty).getVisibility() == View.VISIBLE);
    }

    /** J91: refusing an exchange sends the typed reason. */
    @Test
    public void refusesExchangeWithReason() {
        // Status 10 is an exchange request; refusing sends 11 together with the dialog text as
        // why.
        Db.Order o = order(10);
        View row = firstRow(R.id.tv_tab_return, 3, R.id.return_rv);
        assertEquals("拒绝换货", text(row, R.id.refused_return));
        click(row.findViewById(R.id.refused_return));
        answerEditDialog("已拆封");
        BackendServer.Req r = waitForRequest("exchangeOfGoods");
        assertEquals("11", r.p("status"));
        assertEquals("已拆封", r.p("why"));
        // Polled, since the backend's status change may land after the request is seen.
        waitUntil(() -> o.status == 11);
    }

    /** J91, J92: shipping an exchange keeps the buyer's reason, which the detail shows. */
    @Test
    public void shipsExchangeKeepingReason() {
        // At 14 the exchange waits on the merchant's shipment, so agreed_return opens the
        // tracking-number dialog.
        Db.Order o = order(10, 12, 13, 14);
        // The reason is set directly on the order; shipping must leave it in place, which
        // apply_why_tv on the detail then shows.
        o.why = "尺码不合适";
        View row = firstRow(R.id.tv_tab_return, 3, R.id.return_rv);
        click(row.findViewById(R.id.agreed_return));
        answerEditDialog("SF3003");
        // The same row view must change its status text, so the list refreshes after shipping.
        waitUntil(() -> text(row, R.id.item_order_return_type).equals("待买家签收"));
        OrderDetailsActivity a = start(OrderDetailsActivity.class,
                new Intent(MyApplication.getInstance(), OrderDetailsActivity.class).putExtra("order_id", o.id));
        waitUntil(() -> text(a, R.id.order_logistics_type_tv).equals("待买家签收"));
        assertEquals("尺码不合适", text(a, R.id.apply_why_tv));
    }

    /** J92: the detail shows the latest return step, its timeline and no payment rows for the merchant. */
    @Test
    public void showsReturnTimeline() {
        // As the merchant, the detail hides the payment block; showsBuyerGoldInYuan covers the
        // buyer side.
        loginMerchant();
        // Four steps give four timeline rows; the apply time comes from the status-5 event (day 5)
        // and the completion time from the status-9 event (day 9).
        Db.Order o = order(5, 7, 8, 9);
        Intent i = new Intent(MyApplication.getInstance(), OrderDetailsActivity.class).putExtra("order_id", o.id);
        OrderDetailsActivity a = start(OrderDetailsActivity.class, i);
        View root = a.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.order_logistics_type_tv).equals("退货完成"));
        assertEquals("2024-05-09 10:00:00", text(root, R.id.order_complete_time_tv));
        assertEquals("2024-05-05 10:00:00", text(root, R.id.order_logistics_apply_time_tv));
        assertEquals(4, ((ListView) a.findViewById(R.id.order_logistics_lv)).getAdapter().getCount());
        assertEquals("小明", text(root, R.id.shou_huo_name));
        assertEquals("北京市北京市朝阳区建国路88号", text(root, R.id.shou_huo_address));
        assertEquals(View.GONE, a.findViewById(R.id.pay_typ_rl).getVisibility());

        // Expanding the timeline makes the list visible, and tracking then toasts because none of
        // these events has a tracking number.
        click(a.findViewById(R.id.put_on_details));
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_logistics_lv).getVisibility());
        click(a.findViewById(R.id.track_logistics_tv));
        assertEquals("暂无物流信息", lastToast());
    }

    /** J92: a buyer sees the gold paid in yuan with two decimals: 5 gold is ￥0.05. */
    @Test
    public void showsBuyerGoldInYuan() {
        // The buyer placed every order() order, so viewing it as BUYER shows the gold line.
        loginAs(BUYER);
        Db.Order o = order(5);
        // Gold converts at 100 per yuan with two decimals: 5 / 100 = 0.05, followed by the gold
        // count.
        o.gold = 5;
        OrderDetailsActivity a = start(OrderDetailsActivity.class,
                new Intent(MyApplication.getInstance(), OrderDetailsActivity.class).putExtra("order_id", o.id));
        waitUntil(() -> text(a, R.id.coins_tv).startsWith("￥"));
        assertEquals("￥0.05（消耗5金币）", text(a, R.id.coins_tv));
    }
}
