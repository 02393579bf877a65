package com.share.sharead.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.share.sharead.AppTest;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.main.MainActivity;
import com.share.sharead.main.popup.PrivacyDialog;
import com.share.sharead.merchant.MerchantMainActivity;
import com.share.sharead.utils.AppUtil;
import com.share.sharead.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01 splash, J02 privacy consent, J09 update check. */
public class LaunchTest extends AppTest {

    private PrivacyDialog privacyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PrivacyDialog && d.isShowing()) return (PrivacyDialog) d;
        }
        return null;
    }

    private Dialog dialogWithText(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView confirm = d.findViewById(R.id.tv_confirm);
            TextView cancel = d.findViewById(R.id.tv_cancel);
            if (d.isShowing() && confirm != null && (text.contentEquals(confirm.getText()) || text.contentEquals(cancel.getText()))) return d;
        }
        return null;
    }

    public static void acceptPrivacy() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_privacy", true);
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_version_code", AppUtil.getAppVersionCode(RuntimeEnvironment.getApplication()));
    }

    /** J01: the splash loads its image, the 3 s countdown ends and the user home opens. */
    @Test
    public void splashOpensUserHomeAfterCountdown() {
        SplashActivity splash = start(SplashActivity.class);
        waitForRequest("Index/start");
        // The countdown starts only when the answer arrives, so the clock moves on while waiting.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return splash.isFinishing();
        });
        assertEquals(MainActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    /** J01: a merchant who taps the progress ring skips the ad and lands on the merchant home. */
    @Test
    public void tapSkipsSplashToMerchantHome() {
        MyApplication.getInstance().setMyIdentity(2);
        SplashActivity splash = start(SplashActivity.class);
        splash.findViewById(R.id.pv_progress).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MerchantMainActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    /** J02: first run shows the consent dialog; accepting stores the choice and it stays away next time. */
    @Test
    public void acceptingPrivacyIsRemembered() {
        start(MainActivity.class);
        PrivacyDialog dialog = privacyDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("已同意", lastToast());
        assertEquals(true, SPUtil.get(RuntimeEnvironment.getApplication(), "sp_privacy", false));

        ShadowDialog.reset();
        start(MainActivity.class);
        assertNull(privacyDialog());
    }

    /** J02: declining closes the app and asks again; a new version asks again even after consent. */
    @Test
    public void privacyAskedAgainAfterExitOrVersionChange() {
        MainActivity main = start(MainActivity.class);
        privacyDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
        assertEquals(false, SPUtil.get(RuntimeEnvironment.getApplication(), "sp_privacy", true));

        ShadowDialog.reset();
        start(MainActivity.class);
        assertNotNull(privacyDialog());

        ShadowDialog.reset();
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_privacy", true);
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_version_code", 12345L);
        start(MainActivity.class);
        assertNotNull(privacyDialog());
    }

    /** J02: the two key phrases of the tips open the agreement and the privacy policy. */
    @Test
    public void privacyTipsLinkToAgreementAndPolicy() {
        MainActivity main = start(MainActivity.class);
        TextView tips = privacyDialog().findViewById(R.id.tv_privacy_tips);
        android.text.Spanned text = (android.text.Spanned) tips.getText();
        android.text.style.ClickableSpan[] spans = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, spans.length);
        for (android.text.style.ClickableSpan span : spans) {
            String phrase = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            span.onClick(tips);
            Class<?> target = phrase.equals(main.getString(R.string.privacy_tips_key1)) ? UserAgreementActivity.class : UserPrivacyActivity.class;
            assertEquals(target.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** J09: a newer required version forces the update: cancel closes the app, confirm opens the store page. */
    @Test
    public void newerVersionForcesUpdate() {
        acceptPrivacy();
        db.versions.get(0).put("version", "99");
        db.versions.get(0).put("content", "修复问题");
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> dialogWithText("退出应用") != null);
        Dialog dialog = dialogWithText("退出应用");
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().contains("com.share.sharead"));
        assertTrue(main.isFinishing());

        ShadowDialog.reset();
        MainActivity again = start(MainActivity.class);
        waitUntil(() -> dialogWithText("退出应用") != null);
        dialogWithText("退出应用").findViewById(R.id.tv_cancel).performClick();
        assertTrue(again.isFinishing());
    }

    /** J09: a newer optional version only offers the update; "下次再说" keeps the app open. */
    @Test
    public void newerLastVersionOffersUpdate() {
        acceptPrivacy();
        db.versions.get(0).put("lastversion", "99");
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> dialogWithText("下次再说") != null);
        Dialog dialog = dialogWithText("下次再说");
        assertEquals("请更新到最新版本后使用", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }
}
