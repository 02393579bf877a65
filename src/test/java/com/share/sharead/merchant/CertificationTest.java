/*
 * Tests the shop certification form and the review-state screen. fill logs in as the buyer, types
 * name, ID number and shop name, and answers the type dialog. pickAll taps each photo slot and
 * hands it one picked photo. The tests check the storeexamine request and the stored shop status,
 * the checks that stop the form before sending, the switch back to user mode, and how extras drive
 * the review screen.
 */
package com.share.sharead.merchant;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.backend.BackendServer;
import com.share.sharead.main.MainActivity;
import com.share.sharead.merchant.certification.ShapAuditStateActivity;
import com.share.sharead.merchant.certification.ShopCertificationActivity;
import com.share.sharead.merchant.certification.SubmitActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CertificationTest extends MerchantTest {

    /**
     * Every form test starts here, so each one is logged in as the buyer with the same name and
     * shop name; only the ID number differs.
     */
    private ShopCertificationActivity fill(String idNo) {
        loginAs(BUYER);
        ShopCertificationActivity a = start(ShopCertificationActivity.class);
        ((EditText) a.findViewById(R.id.name_et)).setText("李明");
        ((EditText) a.findViewById(R.id.id_no_et)).setText(idNo);
        ((EditText) a.findViewById(R.id.store_name)).setText("明明小铺");
        click(a.findViewById(R.id.select_type));
        // After this button the type label reads 虚拟商品 and the sent request carries cate "2".
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        return a;
    }

    /**
     * Each click must be followed by its pick before the next slot is tapped, so every photo lands
     * in the slot clicked just before it.
     */
    private void pickAll(ShopCertificationActivity a, int... views) {
        for (int id : views) {
            click(a.findViewById(id));
            pick(a, photo());
        }
    }

    /** J84: the full form with three photos goes to review, and a second submit is refused. */
    @Test
    public void submitsCertification() {
        ShopCertificationActivity a = fill("11010519491231002X");
        assertEquals("虚拟商品", ((TextView) a.findViewById(R.id.business_type_tv)).getText().toString());
        pickAll(a, R.id.id_left_iv, R.id.id_right_iv, R.id.license_iv);
        click(a.findViewById(R.id.audit_tv));

        BackendServer.Req r = waitForRequest("storeexamine");
        assertEquals("2", r.p("cate"));
        assertEquals("明明小铺", r.p("store_name"));
        assertEquals("11010519491231002X", r.p("identy_card"));
        // Both the empty string and the literal text null are ruled out, so a licence value really
        // reached the request.
        assertTrue(!r.p("license").isEmpty() && !r.p("license").equals("null"));
        assertEquals(SubmitActivity.class.getName(), waitForIntent().getComponent().getClassName());
        // The buyer's shop is found through the Db by phone; status "1" is the value
        // pendingShopLocksRename sets to show a shop under review.
        assertEquals("1", db.storeOf(db.userByPhone(BUYER).id).status);

        // A second tap on the same form is refused with a toast.
        click(a.findViewById(R.id.audit_tv));
        assertEquals("您已提交，请耐心等待审核结果", lastToast());
    }

    /** J84: an ID number with a lowercase x, or a missing licence photo, stops before sending. */
    @Test
    public void checksIdNumberAndPhotos() {
        // An 18-character ID ending in lowercase x fails the ID check, so the ID toast comes
        // before any photo check.
        ShopCertificationActivity a = fill("11010519491231002x");
        click(a.findViewById(R.id.audit_tv));
        assertEquals("请输入正确的身份证身份证号码", lastToast());

        ((EditText) a.findViewById(R.id.id_no_et)).setText("110105194912310");
        pickAll(a, R.id.id_left_iv, R.id.id_right_iv);
        click(a.findViewById(R.id.audit_tv));
        assertEquals("请上传营业执照照片", lastToast());
        // Neither refusal sent a storeexamine request.
        assertNull(backend.lastRequest("storeexamine"));
    }

    /** J83: the form's switch goes back to the user mode. */
    @Test
    public void changesBackToUser() {
        // Identity 2 is set first, so the expected 1 afterwards shows the switch really changed
        // it.
        MyApplication.getInstance().setMyIdentity(2);
        ShopCertificationActivity a = fill("110105194912310");
        click(a.findViewById(R.id.tv_change_user));
        assertEquals(1, MyApplication.getInstance().getMyIdentity());
        assertEquals(MainActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    /** J85: a failed review shows the reason and offers a new application; a pending one does not. */
    @Test
    public void showsReviewState() {
        // Code 203 with a remark shows the failure message, the reason and a working reapply
        // button.
        Intent i = new Intent().putExtra("codes", 203).putExtra("msgs", "审核未通过").putExtra("remark", "照片不清晰");
        // setClass points the Intent at the screen; the same Intent is reused below with new codes
        // and msgs.
        ShapAuditStateActivity a = start(ShapAuditStateActivity.class, i.setClass(MyApplication.getInstance(), ShapAuditStateActivity.class));
        assertEquals("审核未通过", ((TextView) a.findViewById(R.id.state_type_tv)).getText().toString());
        assertEquals("照片不清晰", ((TextView) a.findViewById(R.id.results_tv)).getText().toString());
        click(a.findViewById(R.id.again_cert_tv));
        assertEquals(ShopCertificationActivity.class.getName(), nextStartedIntent().getComponent().getClassName());

        // The remark extra stays, yet for 202 the results text becomes the fixed waiting message
        // and the reapply button is hidden.
        i.putExtra("codes", 202).putExtra("msgs", "店铺审核中");
        ShapAuditStateActivity p = start(ShapAuditStateActivity.class, i);
        assertEquals(View.GONE, p.findViewById(R.id.again_cert_tv).getVisibility());
        assertEquals("审核预计需要3个工作日，感谢您的耐心等待。", ((TextView) p.findViewById(R.id.results_tv)).getText().toString());
    }
}
