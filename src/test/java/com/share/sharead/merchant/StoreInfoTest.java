/*
 * Exercises the merchant's shop settings screens, each started with the extras its caller would
 * pass, and checks the request sent to the fake backend and then the shop record through shop().
 * Withdrawal goes from the balance screen into GetCashActivity using the captured intent. The
 * rename, description and logo tests first try an unchanged or empty input where the screen
 * refuses one, then submit and wait for the screen to close.
 */
package com.share.sharead.merchant;

import android.content.Intent;
import android.widget.EditText;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.backend.BackendServer;
import com.share.sharead.main.my.GetCashActivity;
import com.share.sharead.merchant.release.ReplaceLogoActivity;
import com.share.sharead.merchant.storeinfo.AccountMoneyActivity;
import com.share.sharead.merchant.storeinfo.ChangeShopIntroduceActivity;
import com.share.sharead.merchant.storeinfo.ChangeShopNameActivity;
import com.share.sharead.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StoreInfoTest extends MerchantTest {

    /** J90: the shop balance leads to a withdrawal checked against that balance. */
    @Test
    public void withdrawsShopBalance() {
        loginMerchant();
        AccountMoneyActivity a = start(AccountMoneyActivity.class);
        // The seeded shop balance is 200, shown with two decimals; the same string is forwarded as
        // the withdrawal limit.
        waitUntil(() -> text(a, R.id.money_tv).equals("200.00"));
        click(a.findViewById(R.id.withdrawal_tv));
        Intent cash = nextStartedIntent();
        // The fallback here is 0, so passing needs the extra to be present and set to 1.
        assertEquals(1, cash.getIntExtra("view_type", 0));
        assertEquals("200.00", cash.getStringExtra("diamond_count"));

        GetCashActivity g = start(GetCashActivity.class, cash);
        ((EditText) g.findViewById(R.id.et_money)).setText("300");
        click(g.findViewById(R.id.tv_get_cash));
        assertEquals("余额不足", lastToast());
        ((EditText) g.findViewById(R.id.et_money)).setText("50");
        click(g.findViewById(R.id.tv_get_cash));
        BackendServer.Req r = waitForRequest("submitStoreCash");
        assertEquals("0", r.p("bid"));
        waitUntil(() -> shop().money == 150);
    }

    /** J93: renaming needs a change and goes to review under the kept shop id. */
    @Test
    public void renamesShop() {
        loginMerchant();
        // The screen takes the shop id from shared preferences, not from the intent, so it is
        // stored before start.
        SPUtils.getInstance(MyApplication.getInstance()).putValue("store_id", shop().id);
        Intent i = new Intent(MyApplication.getInstance(), ChangeShopNameActivity.class).putExtra("store_name", "老王小店");
        ChangeShopNameActivity a = start(ChangeShopNameActivity.class, i);
        assertEquals("老王小店", text(a, R.id.change_shop_name_et));
        // Submitting the name it was opened with is refused with a toast.
        click(a.findViewById(R.id.change_submit_rl));
        assertEquals("请修改后提交", lastToast());

        ((EditText) a.findViewById(R.id.change_shop_name_et)).setText("老王新店");
        click(a.findViewById(R.id.change_submit_rl));
        // store_id must equal the Db shop's id, showing the stored preference was used.
        assertEquals(shop().id, waitForRequest("Index/storeName").p("store_id"));
        waitUntil(a::isFinishing);
        assertEquals("请等待审核结果", lastToast());
        assertEquals("老王新店", shop().store_name);
    }

    /** J93: the description refuses an empty text and saves a new one. */
    @Test
    public void changesDescription() {
        loginMerchant();
        Intent i = new Intent(MyApplication.getInstance(), ChangeShopIntroduceActivity.class).putExtra("introduce", "好货不贵");
        ChangeShopIntroduceActivity a = start(ChangeShopIntroduceActivity.class, i);
        EditText et = a.findViewById(R.id.change_introduce_et);
        // Whitespace alone counts as empty, so no storeExplain request is recorded.
        et.setText("  ");
        click(a.findViewById(R.id.change_introduce_submit_rl));
        assertEquals("请输入新的店铺说明", lastToast());
        assertNull(backend.lastRequest("storeExplain"));

        et.setText("新鲜直达");
        // The counter shows typed length out of 15: four characters give 4/15.
        assertEquals("4/15", text(a, R.id.change_introduce_et_count));
        click(a.findViewById(R.id.change_introduce_submit_rl));
        waitUntil(a::isFinishing);
        assertEquals("新鲜直达", shop().store_explain);
    }

    /** J94: a picked photo becomes the shop logo. */
    @Test
    public void replacesLogo() {
        loginMerchant();
        String old = shop().logo;
        Intent i = new Intent(MyApplication.getInstance(), ReplaceLogoActivity.class).putExtra("logo", old);
        ReplaceLogoActivity a = start(ReplaceLogoActivity.class, i);
        click(a.findViewById(R.id.tv_select_logo));
        pick(a, photo());
        // The logo parameter is only checked to be non-empty; afterwards the stored logo path must
        // contain /upload/.
        assertFalse(waitForRequest("uploadLogo").p("logo").isEmpty());
        waitUntil(a::isFinishing);
        assertEquals("更换成功", lastToast());
        assertTrue(shop().logo.contains("/upload/"));
    }
}
