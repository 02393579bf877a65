/*
 * Tests of the money screens: commission balance, its income and expense records, withdrawal by
 * bank card or WeChat, adding a bank card, and the gold and diamond treasure screen. Each test
 * logs a seeded user in, may add records through db, drives a screen, then checks both the widgets
 * and the user's record in db. The asserted numbers share one scale. The balance is held in
 * diamonds and shown as yuan at 10 diamonds per yuan, so the 500-diamond balance allows at most 50
 * yuan. Gold exchanges at 100 gold per diamond.
 */
package com.share.sharead.my;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.share.sharead.main.my.AddBankCardActivity;
import com.share.sharead.main.my.CommissionDetailActivity;
import com.share.sharead.main.my.GetCashActivity;
import com.share.sharead.main.my.MyCommissionActivity;
import com.share.sharead.main.my.MyTreasureActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J68 commission, J69 records, J70 withdraw, J71 bank card; the treasure screen (diamonds, gold). */
public class MoneyTest extends MyAppTest {

    /**
     * Saves a fixed bank card for the given user, so the withdraw screen finds one. Its id comes
     * from db.nid under "cards".
     */
    private Db.Card addCard(Db.User u) {
        Db.Card c = new Db.Card();
        c.id = db.nid("cards");
        c.uid = u.id;
        c.name = "小明";
        c.kh_bank = "工商银行";
        c.bank_card = "6222000011112222";
        db.cards.add(c);
        return c;
    }

    /** J68: the balance loads; both cash-out buttons hand it on under the key GetCashActivity reads. */
    @Test
    public void commissionHandsBalanceToCashOut() {
        loginAs("13800000001");
        // The "commission" extra of "7" is not what is shown. The screen must replace it with the
        // 500 it loads, which the wait below checks.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyCommissionActivity.class).putExtra("commission", "7");
        MyCommissionActivity commission = start(MyCommissionActivity.class, i);
        waitUntil(() -> text(commission, R.id.tv_conmission).equals("500"));
        click(commission, R.id.tv_wx);
        Intent cash = started(GetCashActivity.class);
        // view_type 1 marks the WeChat route; the bank route uses 0, as in the withdrawal tests
        // below.
        assertEquals(1, cash.getIntExtra("view_type", 0));
        assertEquals("500", cash.getStringExtra("diamond_count"));
        click(commission, R.id.tv_right);
        started(CommissionDetailActivity.class);
    }

    /** J69: income rows carry "+￥" and yuan (10 diamonds each), and show_tab 1 opens the expense tab and records (type 2). */
    @Test
    public void commissionRecords() {
        Db.User u = loginAs("13800000001");
        // This 30-diamond entry is the one later shown on the expense page as -￥3.00, since 30 /
        // 10 = 3 yuan.
        db.addLedger(u.id, "diamond", "", "30", false);
        CommissionDetailActivity income = start(CommissionDetailActivity.class);
        // Income is the default page, so its list is found inside the pager directly.
        View row = row(income.findViewById(R.id.vp_fragment).findViewById(R.id.rv_task), 0);
        assertEquals("+￥50.00", text(row, R.id.tv_money)); // 500 diamonds
        assertEquals("任务奖励", text(row, R.id.tv_name));
        // show_tab 1 selects the second tab, expense, whose page fragment has type 2, so tab index
        // and page type differ by one.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommissionDetailActivity.class).putExtra("show_tab", 1);
        CommissionDetailActivity expense = start(CommissionDetailActivity.class, i);
        TabLayout tabs = expense.findViewById(R.id.tl_tab);
        assertEquals("支出", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        View out = row(page(expense, 2).findViewById(R.id.rv_task), 0);
        assertEquals("-￥3.00", text(out, R.id.tv_money));
        assertEquals("提现到微信", text(out, R.id.tv_name));
    }

    /** J70: the saved card is shown; more than balance/10 yuan is refused; a valid amount is withdrawn. */
    @Test
    public void withdrawToBankCard() {
        Db.User u = loginAs("13800000001");
        addCard(u);
        GetCashActivity cash = start(GetCashActivity.class,
                GetCashActivity.getGotoIntent(RuntimeEnvironment.getApplication(), 0, "500"));
        waitUntil(() -> text(cash, R.id.tv_bank).equals("工商银行"));
        // With a card loaded, the add-card entry is hidden.
        assertEquals(View.GONE, cash.findViewById(R.id.ll_add_card).getVisibility());
        // 51 yuan needs 510 diamonds, more than 500, so the screen refuses it itself and no
        // submitCash request is sent.
        type(cash, R.id.et_money, "51");
        click(cash, R.id.tv_get_cash);
        assertEquals("余额不足", lastToast());
        assertNull(backend.lastRequest("submitCash"));
        type(cash, R.id.et_money, "20");
        click(cash, R.id.tv_get_cash);
        waitUntil(cash::isFinishing);
        assertEquals("提现申请已提交,等待审核", lastToast());
        // 20 yuan costs 200 diamonds: 500 - 200 = 300.
        assertEquals(300, u.balance);
    }

    /** J70: WeChat withdrawal without a bound WeChat (204) runs WeChat auth, binds, and the retry succeeds. */
    @Test
    public void withdrawToWechatBindsFirst() {
        Db.User u = loginAs("13800000001");
        GetCashActivity cash = start(GetCashActivity.class,
                GetCashActivity.getGotoIntent(RuntimeEnvironment.getApplication(), 1, "500"));
        // The next WeChat auth is made to succeed with this openid, which the binding step stores
        // on the user.
        UMShareAPI.setNextResult(UMShareAPI.Result.SUCCESS, Collections.singletonMap("openid", "wx-ming"));
        type(cash, R.id.et_money, "10");
        // The first try gets the not-bound answer. The screen then authorises and binds, and asks
        // for the withdrawal to be submitted again instead of retrying by itself.
        click(cash, R.id.tv_get_cash);
        waitUntil(() -> "已经绑定微信，请重新执行提现操作".equals(lastToast()));
        assertEquals("wx-ming", u.openid);
        click(cash, R.id.tv_get_cash);
        waitUntil(cash::isFinishing);
        // 10 yuan is 100 diamonds: 500 - 100 = 400.
        assertEquals(400, u.balance);
        // With no card involved, the request carries bid "0".
        assertEquals("0", backend.lastRequest("submitCash").p("bid"));
    }

    /** J71: without a card a withdrawal asks for one; fields are checked in screen order; the city comes from the city picker; the card is added. */
    @Test
    public void addBankCard() {
        // This user has no card, so the withdraw screen shows the add-card entry.
        Db.User u = loginAs("13800000003");
        GetCashActivity cash = start(GetCashActivity.class,
                GetCashActivity.getGotoIntent(RuntimeEnvironment.getApplication(), 0, "500"));
        // Waiting for the cashShow request and then idling lets its answer reach the screen before
        // the visibility check.
        waitForRequest("cashShow");
        idle();
        assertEquals(View.VISIBLE, cash.findViewById(R.id.ll_add_card).getVisibility());
        type(cash, R.id.et_money, "10");
        click(cash, R.id.tv_get_cash);
        assertEquals("请先添加银行卡", lastToast());
        click(cash, R.id.ll_add_card);
        started(AddBankCardActivity.class);
        // The card screen is started directly, because the one launched from the withdraw screen
        // is only recorded, not created.
        AddBankCardActivity add = start(AddBankCardActivity.class);
        assertEquals("添加银行卡", text(add, R.id.tv_title));
        type(add, R.id.et_name, "小红");
        type(add, R.id.et_card_id, "6222");
        // Name and card number are filled but no city is set, so the city check fails first.
        click(add, R.id.tv_confirm);
        assertEquals("请选择城市", lastToast());
        click(add, R.id.ll_city);
        // The city picker is answered with a "city_name" extra.
        result(add, Activity.RESULT_OK, new Intent().putExtra("city_name", "上海市"));
        type(add, R.id.et_open_bank, "建设银行");
        // The open bank is set but its branch is not, giving the next message in screen order.
        click(add, R.id.tv_confirm);
        assertEquals("请输入开户行支行", lastToast());
        type(add, R.id.et_child_bank, "浦东支行");
        type(add, R.id.et_identity, "310101199001010011");
        click(add, R.id.tv_confirm);
        waitUntil(add::isFinishing);
        Db.Card c = db.cards.get(db.cards.size() - 1);
        // The stored card belongs to the user and keeps the picked city as address and the branch
        // as kh_other_bank.
        assertEquals(u.id + "|上海市|浦东支行", c.uid + "|" + c.address + "|" + c.kh_other_bank);
    }

    /** Treasure: diamonds by default, gold on its tab with its bill; gold exchanges into diamonds. */
    @Test
    public void treasureShowsAndExchangesGold() {
        Db.User u = loginAs("13800000001");
        MyTreasureActivity t = start(MyTreasureActivity.class,
                MyTreasureActivity.getGotoIntent(RuntimeEnvironment.getApplication(), false));
        // Diamonds are the default view, and the gold total appears in the gold button's text.
        waitUntil(() -> text(t, R.id.tv_balance).equals("500") && text(t, R.id.tv_gold).equals("金币 12000"));
        click(t, R.id.tv_gold);
        assertEquals("12000", text(t, R.id.tv_balance));
        // On the gold tab, the first bill row carries the whole 12000.
        assertEquals("12000", text(row(t.findViewById(R.id.rv_bill), 0), R.id.tv_money));
        type(t, R.id.et_gold, "1000");
        click(t, R.id.tv_exchange);
        // 1000 gold leaves 12000 - 1000 = 11000 and adds 10 diamonds, so 500 becomes 510.
        waitUntil(() -> text(t, R.id.tv_balance).equals("11000"));
        assertEquals(510, u.balance);
        click(t, R.id.tv_card);
        // The card button hands on the updated 510, not the 500 first loaded.
        assertEquals("510", started(GetCashActivity.class).getStringExtra("diamond_count"));
    }
}
