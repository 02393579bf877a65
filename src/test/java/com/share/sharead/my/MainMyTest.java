package com.share.sharead.my;

import android.content.Intent;
import android.view.View;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.share.sharead.login.LoginActivity;
import com.share.sharead.main.MainActivity;
import com.share.sharead.main.my.MainMyFragment;
import com.share.sharead.main.my.MyCommissionActivity;
import com.share.sharead.main.my.MyTaskActivity;
import com.share.sharead.main.my.MyTreasureActivity;
import com.share.sharead.main.store.MyOrderActivity;
import com.share.sharead.merchant.MerchantMainActivity;
import com.share.sharead.merchant.certification.ShapAuditStateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The "我的" tab: header, login gate, the rows' targets and the store entry. */
public class MainMyTest extends MyAppTest {

    private MainActivity main;

    private View openMyTab() {
        main = start(MainActivity.class);
        click(main, R.id.tv_tab_my);
        nextStartedIntent();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMyFragment) return f.getView();
        }
        throw new AssertionError("no MainMyFragment");
    }

    /** Logged out: the header offers login and a row only asks to log in. */
    @Test
    public void loggedOutRowAsksToLogIn() {
        View my = openMyTab();
        assertEquals("登录/注册", text(my, R.id.tv_name));
        click(my, R.id.tv_collect);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStartedIntent());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        started(LoginActivity.class);
    }

    /** Logged in: the profile and commission load; rows open their screens with the extras they read. */
    @Test
    public void loggedInHeaderAndRows() {
        loginAs("13800000001").name = "小明明";
        View my = openMyTab();
        waitUntil(() -> text(my, R.id.tv_name).equals("小明明") && text(my, R.id.tv_commission).equals("佣金 500"));
        click(my, R.id.tv_commission);
        assertEquals("500", started(MyCommissionActivity.class).getStringExtra(MyCommissionActivity.COMMISSION));
        click(my, R.id.tv_gold);
        assertTrue(started(MyTreasureActivity.class).getBooleanExtra("is_gold", false));
        click(my, R.id.tv_order_receive);
        assertEquals(2, started(MyOrderActivity.class).getIntExtra("selected_tab", 0));
        ((android.view.ViewGroup) my.findViewById(R.id.ll_task_tabs)).getChildAt(2).performClick();
        assertEquals(3, started(MyTaskActivity.class).getIntExtra("type", 0));
    }

    /** "我的店铺": pending or refused audits open the audit screen with code, message and remark. */
    @Test
    public void storeUnderReviewOpensAuditState() {
        Db.User u = loginAs("13800000003");
        db.addStore(u.id, "小红的店", "3").remark = "证件不清晰";
        View my = openMyTab();
        click(my, R.id.tv_store);
        waitUntil(main::isFinishing);
        Intent i = started(ShapAuditStateActivity.class);
        assertEquals(203, i.getIntExtra("codes", 0));
        assertEquals("审核未通过", i.getStringExtra("msgs"));
        assertEquals("证件不清晰", i.getStringExtra("remark"));
    }

    /** "我的店铺": an approved store switches to the merchant identity and its home screen. */
    @Test
    public void approvedStoreOpensMerchantHome() {
        loginAs("13800000002");
        View my = openMyTab();
        click(my, R.id.tv_store);
        waitUntil(main::isFinishing);
        started(MerchantMainActivity.class);
        assertEquals(2, MyApplication.getInstance().getMyIdentity());
    }
}
