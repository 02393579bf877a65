package com.share.sharead.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.main.MainActivity;
import com.share.sharead.merchant.certification.ShopCertificationActivity;
import com.share.sharead.merchant.release.ReplaceLogoActivity;
import com.share.sharead.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MerchantHomeTest extends MerchantTest {

    /** J82: the merchant home loads the shop into the drawer and keeps the shop id. */
    @Test
    public void drawerShowsShop() {
        loginMerchant();
        MerchantMainActivity a = start(MerchantMainActivity.class);
        TextView name = a.findViewById(R.id.tv_name);
        waitUntil(() -> "老王小店".equals(name.getText().toString()));
        assertEquals("好货不贵", ((TextView) a.findViewById(R.id.tv_describe)).getText().toString());
        assertEquals("200.00", ((TextView) a.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(shop().id, SPUtils.getInstance(a).getValue("store_id", ""));
        assertEquals(View.GONE, a.findViewById(R.id.audit_state).getVisibility());
    }

    /** J82: a shop under review shows "申请中" and its name cannot be edited. */
    @Test
    public void pendingShopLocksRename() {
        loginMerchant();
        shop().status = "1";
        MerchantMainActivity a = start(MerchantMainActivity.class);
        TextView state = a.findViewById(R.id.audit_state);
        waitUntil(() -> "申请中".equals(state.getText().toString()));
        assertFalse(a.findViewById(R.id.tv_modify_name).isClickable());
    }

    /** J82: a user without a shop is sent to the certification form. */
    @Test
    public void noShopOpensCertification() {
        loginAs(BUYER);
        MyApplication.getInstance().setMyIdentity(2);
        start(MerchantMainActivity.class);
        waitUntil(() -> backend.lastRequest("storeSetShow") != null);
        Intent next = waitForIntent();
        assertEquals(ShopCertificationActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J83: the drawer switches back to the user mode. */
    @Test
    public void switchesBackToUser() {
        loginMerchant();
        MerchantMainActivity a = start(MerchantMainActivity.class);
        click(a.findViewById(R.id.tv_change_identity));
        assertEquals(1, MyApplication.getInstance().getMyIdentity());
        assertEquals(MainActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** J94 (reach): the logo opens the logo screen with the current logo URL. */
    @Test
    public void logoOpensReplaceLogo() {
        loginMerchant();
        MerchantMainActivity a = start(MerchantMainActivity.class);
        TextView name = a.findViewById(R.id.tv_name);
        waitUntil(() -> "老王小店".equals(name.getText().toString()));
        click(a.findViewById(R.id.iv_logo));
        Intent next = nextStartedIntent();
        assertEquals(ReplaceLogoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shop().logo, next.getStringExtra("logo"));
    }
}
