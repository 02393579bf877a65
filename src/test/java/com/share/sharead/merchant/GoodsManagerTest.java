/*
 * Tests the merchant's goods screens against the Db behind the test backend. goodsScreen logs in
 * the merchant and waits until the tabs read 4 on sale and 1 in the warehouse, the starting data
 * the list tests rely on; row reads a row from either pager page. newGoodsForm fills the whole add
 * form, answering the category request by hand and adding one detail picture, and the publish and
 * empty-title tests build on it. Assertions read both the sent request and Db objects fetched
 * before the action, since the backend changes those same objects.
 */
package com.share.sharead.merchant;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.backend.BackendServer;
import com.share.sharead.backend.Db;
import com.share.sharead.main.store.GoodsDetailActivity;
import com.share.sharead.merchant.release.AddGoodsActivity;
import com.share.sharead.merchant.release.AddGoodsDetailsActivity;
import com.share.sharead.merchant.release.GoodsTypeActivity;
import com.share.sharead.utils.SPUtils;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsManagerTest extends MerchantTest {

    /**
     * Linear search by name returning the first match; null when absent, which
     * deletesWarehouseGoods uses to prove a deletion.
     */
    private Db.Goods goods(String name) {
        for (Db.Goods g : db.goods) if (name.equals(g.name)) return g;
        return null;
    }

    /** Row views of the goods page (0 on sale, 1 warehouse). */
    private View row(MerchantMainActivity a, int page, int position) {
        ViewPager vp = a.findViewById(R.id.vp_goods_man);
        // Page 0 is the on-sale list and page 1 the warehouse; each page holds its own rv_sell
        // list.
        RecyclerView rv = ((RefreshRecycleView) vp.getChildAt(page).findViewById(R.id.rv_sell)).getRecyclerView();
        // The rows fill only after the list request answers, and the holder stays null until its
        // position is laid out, hence the wait.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private MerchantMainActivity goodsScreen() {
        loginMerchant();
        MerchantMainActivity a = start(MerchantMainActivity.class);
        // Both counts must match before any test acts; the unshelve test derives 3 and 2 from
        // these 4 and 1.
        waitUntil(() -> text(a, R.id.tv_sell).equals("出售中(4)") && text(a, R.id.tv_inventory).equals("仓库(1)"));
        return a;
    }

    /** J86: take goods off sale; both tabs reload with the new counts. */
    @Test
    public void unshelvesGoods() {
        MerchantMainActivity a = goodsScreen();
        View first = row(a, 0, 0);
        assertEquals("坚果礼盒", ((TextView) first.findViewById(R.id.item_sell_name)).getText().toString());
        assertEquals("下架", ((TextView) first.findViewById(R.id.item_sell_shelves)).getText().toString());
        click(first.findViewById(R.id.item_sell_shelves));
        // Status "0" takes the goods off sale: one item moves, so on sale drops from 4 to 3 and
        // the warehouse grows from 1 to 2.
        assertEquals("0", waitForRequest("Shop/updown").p("status"));
        waitUntil(() -> text(a, R.id.tv_sell).equals("出售中(3)") && text(a, R.id.tv_inventory).equals("仓库(2)"));
        assertEquals("0", goods("坚果礼盒").status);
    }

    /** J86: deleting a warehouse item needs confirming; its row does not open the detail page. */
    @Test
    public void deletesWarehouseGoods() {
        MerchantMainActivity a = goodsScreen();
        // Switches the pager to the warehouse page before its row is read.
        click(a.findViewById(R.id.tv_inventory));
        View row = row(a, 1, 0);
        // A warehouse row answers with a toast instead of opening the detail page.
        click(row.findViewById(R.id.item_sell_layout));
        assertEquals("请上架商品后查看", lastToast());

        click(row.findViewById(R.id.item_sell_delete));
        // The delete request is sent only after the positive button of the confirm dialog.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("Shop/delshop");
        // With no items left the label drops its count and reads 仓库, not 仓库(0).
        waitUntil(() -> text(a, R.id.tv_inventory).equals("仓库"));
        assertNull(goods("仓库备货"));
    }

    /** J86: an on-sale row opens the goods page. */
    @Test
    public void onSaleRowOpensDetail() {
        MerchantMainActivity a = goodsScreen();
        // Position 1 on the on-sale page is the second row; its intent carries that goods' Db id
        // as goods_id.
        click(row(a, 0, 1).findViewById(R.id.item_sell_layout));
        Intent i = nextStartedIntent();
        assertEquals(GoodsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(goods("蓝牙耳机").id, i.getStringExtra("goods_id"));
    }

    /** J87: the category picker lists the shop categories and returns name and id. */
    @Test
    public void picksGoodsType() {
        loginMerchant();
        GoodsTypeActivity t = start(GoodsTypeActivity.class);
        ListView lv = t.findViewById(R.id.lv_goods_type);
        // Waits until the adapter holds all three shop categories.
        waitUntil(() -> lv.getAdapter().getCount() == 3);
        // Position 1 picks the second category, so the result must carry its name 数码 and its Db id
        // as typeId.
        lv.performItemClick(null, 1, 1);
        ShadowActivity st = shadowOf(t);
        assertEquals(Activity.RESULT_OK, st.getResultCode());
        assertEquals("数码", st.getResultIntent().getStringExtra("name"));
        assertEquals(db.goodsTypes.get(1).id, st.getResultIntent().getStringExtra("typeId"));
        assertTrue(t.isFinishing());
    }

    private AddGoodsActivity newGoodsForm(String title) {
        loginMerchant();
        AddGoodsActivity a = start(AddGoodsActivity.class);
        ((EditText) a.findViewById(R.id.goods_title_et)).setText(title);
        ((EditText) a.findViewById(R.id.goods_instructions_et)).setText("现磨咖啡豆");
        click(a.findViewById(R.id.goods_type_rl));
        // The request the type row started is answered directly with receiveResult, as if the
        // picker had returned the first category.
        Intent typeRequest = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GoodsTypeActivity.class.getName(), typeRequest.getComponent().getClassName());
        shadowOf(a).receiveResult(typeRequest, Activity.RESULT_OK,
                new Intent().putExtra("name", "美食").putExtra("typeId", db.goodsTypes.get(0).id));
        ((EditText) a.findViewById(R.id.goods_price_et)).setText("35");
        ((EditText) a.findViewById(R.id.goods_inventory_et)).setText("20");
        click(a.findViewById(R.id.goods_photo_rl));
        // Five photos fill the form: publishesGoods then sees the camera refused and five entries
        // in images.
        pick(a, photo(), photo(), photo(), photo(), photo());
        click(a.findViewById(R.id.goods_details_rl));
        // The detail screen is started from the intent the form launched, so it gets the same
        // extras.
        AddGoodsDetailsActivity d = start(AddGoodsDetailsActivity.class, nextStartedIntent());
        click(d.findViewById(R.id.add_details_photo_rl));
        pick(d, photo());
        // Completing the detail screen leaves one detail picture, which publishesGoods finds as
        // one entry in values.
        click(d.findViewById(R.id.add_complete_tv));
        return a;
    }

    /** J87: a new goods item with photos, category and detail picture goes on sale in the merchant's shop. */
    @Test
    public void publishesGoods() {
        // The shop id is stored before the form opens, so the new goods ends up with the
        // merchant's shop as its store_id.
        SPUtils.getInstance(MyApplication.getInstance()).putValue("store_id", shop().id);
        AddGoodsActivity a = newGoodsForm("咖啡豆");
        assertEquals("美食", text(a, R.id.add_goods_type));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pic_browse_rl).getVisibility());
        // With five photos the camera button refuses another and shows the limit toast.
        click(a.findViewById(R.id.pic_camera));
        assertEquals("图片数量已到上限，请删除后再添加", lastToast());
        click(a.findViewById(R.id.add_goods_shelves));

        BackendServer.Req r = waitForRequest("Shop/shopadd");
        // Shelving sends status "1"; type is the id handed back through the category result.
        assertEquals("1", r.p("status"));
        assertEquals(db.goodsTypes.get(0).id, r.p("type"));
        // images is a comma-joined list, so five parts match the five picked photos.
        assertEquals(5, r.p("images").split(",").length);
        waitUntil(a::isFinishing);
        assertEquals("添加成功", lastToast());
        Db.Goods g = goods("咖啡豆");
        // The price is kept as the typed text, while inventory is stored as a number.
        assertEquals("35", g.money);
        assertEquals(20, g.inventory);
        assertEquals(1, g.values.size());
        assertEquals(shop().id, g.store_id);
    }

    /** J87: a failed check stops the form even when all photos are there. */
    @Test
    public void emptyTitleIsNotSent() {
        AddGoodsActivity a = newGoodsForm("");
        // Saving to the warehouse still checks the title first.
        click(a.findViewById(R.id.add_goods_storage));
        assertEquals("请输入商品标题", lastToast());
        // Lets pending work run, so a late request would be recorded before the null check.
        idle();
        assertNull(backend.lastRequest("Shop/shopadd"));
        assertFalse(a.isFinishing());
    }

    /** J87: editing prefills the goods and saves the changed price, keeping it on sale. */
    @Test
    public void editsGoods() {
        loginMerchant();
        Db.Goods g = goods("坚果礼盒");
        // An id extra with type "0" opens the form on an existing goods; its fields fill
        // asynchronously, hence waiting for the title.
        Intent i = new Intent(MyApplication.getInstance(), AddGoodsActivity.class).putExtra("id", g.id).putExtra("type", "0");
        AddGoodsActivity a = start(AddGoodsActivity.class, i);
        waitUntil(() -> text(a, R.id.goods_title_et).equals("坚果礼盒"));
        assertEquals("美食", text(a, R.id.add_goods_type));
        // The ticked checkbox comes from the stored goods and is sent back as iscoupons "1".
        assertTrue(((CheckBox) a.findViewById(R.id.goods_checkbox)).isChecked());
        ((EditText) a.findViewById(R.id.goods_price_et)).setText("49.90");
        click(a.findViewById(R.id.modify_complete));

        BackendServer.Req r = waitForRequest("Shop/editshopactive");
        assertEquals(g.id, r.p("id"));
        // The edit keeps status "1"; the same Db object g then shows the new price once the screen
        // finishes.
        assertEquals("1", r.p("status"));
        assertEquals("1", r.p("iscoupons"));
        waitUntil(a::isFinishing);
        assertEquals("49.90", g.money);
        assertEquals("1", g.status);
    }

    /** J87: in edit mode detail pictures are deleted and added on the server, every picked one, also from the empty placeholder. */
    @Test
    public void editsDetailPictures() {
        loginMerchant();
        Db.Goods g = goods("蓝牙耳机");
        Intent i = new Intent(MyApplication.getInstance(), AddGoodsActivity.class).putExtra("id", g.id).putExtra("type", "0");
        AddGoodsActivity a = start(AddGoodsActivity.class, i);
        waitUntil(() -> text(a, R.id.goods_title_et).equals("蓝牙耳机"));
        click(a.findViewById(R.id.goods_details_rl));
        AddGoodsDetailsActivity d = start(AddGoodsDetailsActivity.class, nextStartedIntent());
        RecyclerView rv = d.findViewById(R.id.details_goods_rv);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // A long click on the first detail picture opens a dialog whose 删除 entry deletes it on the
        // server.
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        waitForRequest("Shop/delshopvalue");
        // Once no picture is left the add slot shows again, and the stored values are empty.
        waitUntil(() -> d.findViewById(R.id.add_details_photo_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, g.values.size());

        click(d.findViewById(R.id.add_details_photo_rl));
        pick(d, photo(), photo());
        // Picking from the empty slot in edit mode still uploads at once, with the goods id as
        // shopid.
        assertEquals(g.id, waitForRequest("Shop/addshopvalue").p("shopid"));
        // Both picked photos must be stored, so values grows from 0 to 2.
        waitUntil(() -> g.values.size() == 2);
        assertEquals("添加成功", lastToast());
    }
}
