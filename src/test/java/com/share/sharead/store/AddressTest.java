/*
 * Tests of the delivery address screens: the manager list and the editor used for both adding and
 * editing. The seeded user starts with one address, marked default. Editors launched from the
 * manager are only recorded, so each test starts EditAddressActivity with the intent the manager
 * fired, which gives it the same extras. The area is picked through three list dialogs in a row,
 * each answered by pickFirst.
 */
package com.share.sharead.store;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.share.sharead.AppTest;
import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.share.sharead.main.store.AddressManagerActivity;
import com.share.sharead.main.store.EditAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J57: delivery addresses: list, add with the area picker, edit, default, delete. */
public class AddressTest extends AppTest {

    /**
     * Clicks the first entry of the latest list dialog. performItemClick needs an item view, so
     * one is built from the adapter, and idle() lets the next dialog open.
     */
    private void pickFirst() {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
    }

    /** Adding needs a picked area (province-city-county); the new address is saved and the editor returns OK. */
    @Test
    public void addAddress() {
        Db.User u = loginAs("13800000001");
        AddressManagerActivity m = start(AddressManagerActivity.class);
        assertEquals("默认地址", text(row(m.findViewById(R.id.rv_list), 0), R.id.tv_default));
        click(m, R.id.tv_right);
        EditAddressActivity e = start(EditAddressActivity.class, started(EditAddressActivity.class));
        type(e, R.id.et_input_name, "小李");
        type(e, R.id.et_input_phone, "13700000000");
        type(e, R.id.et_input_address, "科技园1号");
        click(e, R.id.btn_save);
        // Name, phone and address are filled but no area is picked, so saving stops at the area
        // check.
        assertEquals("请选择所在地区", lastToast());
        click(e, R.id.ll_choose_area);
        // Three picks, for province, city and county, each take the first entry, which gives the
        // area checked below.
        pickFirst();
        pickFirst();
        pickFirst();
        assertEquals("北京市-北京市-东城区", text(e, R.id.tv_area));
        click(e, R.id.btn_save);
        waitUntil(e::isFinishing);
        assertEquals("添加成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        Db.Address a = db.addresses.get(db.addresses.size() - 1);
        // The new address keeps only the county of the area and has status "0", not default,
        // because the seeded address stays default.
        assertEquals(u.id + "/小李/13700000000/东城区/科技园1号/0", a.uid + "/" + a.username + "/" + a.phone + "/"
                + a.county + "/" + a.address_name + "/" + a.status);
    }

    /** Editing saves under the same id; leaving with unsaved edits asks first. */
    @Test
    public void editAddress() {
        loginAs("13800000001");
        Db.Address a = db.addresses.get(0);
        AddressManagerActivity m = start(AddressManagerActivity.class);
        click(row(m.findViewById(R.id.rv_list), 0), R.id.tv_edit);
        Intent i = started(EditAddressActivity.class);
        EditAddressActivity e = start(EditAddressActivity.class, i);
        assertEquals("北京市-北京市-朝阳区", text(e, R.id.tv_area));
        type(e, R.id.et_input_name, "大明");
        click(e, R.id.tv_left);
        // Going back with an unsaved name change shows a confirm dialog instead of closing.
        assertEquals("收货地址尚未保存，确定退出编辑吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_msg));
        assertTrue(!e.isFinishing());
        // Dismissing the dialog keeps the editor open with the edit in place, so it can still be
        // saved.
        ShadowDialog.getLatestDialog().dismiss();
        click(e, R.id.btn_save);
        waitUntil(e::isFinishing);
        assertEquals("修改成功", lastToast());
        // The list still holds one address, so the edit replaced the stored one instead of adding
        // another.
        assertEquals("大明/1", a.username + "/" + db.addresses.size());
    }

    /** Setting another default moves the mark; deleting asks and removes the row. */
    @Test
    public void defaultAndDelete() {
        Db.User u = loginAs("13800000001");
        // A second, non-default address, listed after the seeded default.
        Db.Address other = db.addAddress(u.id, "小明公司", "13900000000", false);
        AddressManagerActivity m = start(AddressManagerActivity.class);
        RecyclerView rv = m.findViewById(R.id.rv_list);
        click(row(rv, 1), R.id.tv_default);
        // Making row 1 default sets its status to "1", and the seeded row loses the mark.
        waitUntil(() -> "1".equals(other.status) && text(row(rv, 1), R.id.tv_default).equals("默认地址"));
        assertEquals("设为默认", text(row(rv, 0), R.id.tv_default));
        // The new default row is deleted after confirming, leaving the seeded address.
        click(row(rv, 1), R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> count(rv) == 1);
        assertEquals(1, db.addresses.size());
        assertEquals("小明", text(row(rv, 0), R.id.tv_name));
    }
}
