package com.share.sharead.store;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Field;

import com.share.sharead.AppTest;
import com.share.sharead.R;
import com.share.sharead.backend.Db;
import com.share.sharead.common.ShareBean;
import com.share.sharead.common.ShareMenuActivity;
import com.share.sharead.main.MainActivity;
import com.share.sharead.main.msg.ChatActivity;
import com.share.sharead.main.store.ConfirmOrderActivity;
import com.share.sharead.main.store.GoodsDetailActivity;
import com.share.sharead.main.store.GoodsFragment;
import com.share.sharead.main.store.ShoppingCarActivity;
import com.share.sharead.main.store.StoreDetailActivity;
import com.share.sharead.main.store.StoreStreetActivity;
import com.share.sharead.widget.refreshview.RefreshRecycleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mall: categories, goods detail, collect, share, cart, buy now, chat with the seller, shop street. */
public class StoreGoodsTest extends AppTest {

    /** Opens the detail and waits until its goods info has arrived (the screen shows no sign of it). */
    private GoodsDetailActivity detail(String goodsId) throws Exception {
        GoodsDetailActivity a = start(GoodsDetailActivity.class,
                GoodsDetailActivity.getGotoIntent(RuntimeEnvironment.getApplication(), goodsId));
        Field info = GoodsDetailActivity.class.getDeclaredField("detailInfo");
        info.setAccessible(true);
        waitUntil(() -> {
            try {
                return info.get(a) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return a;
    }

    /** J44: the store tab shows the categories; the first page lists its goods under the banner; rows open detail or web. */
    @Test
    public void browseGoodsByCategory() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_store);
        nextStartedIntent();
        waitUntil(() -> goodsFragment(main) != null && goodsFragment(main).getView() != null);
        RecyclerView rv = ((RefreshRecycleView) goodsFragment(main).getView().findViewById(R.id.rv_goods)).getRecyclerView();
        waitUntil(() -> count(rv) == 3);
        View store = goodsFragment(main).getParentFragment().getView();
        assertEquals("美食", ((TabLayout) store.findViewById(R.id.tl_goods_type)).getTabAt(0).getText());
        View first = row(rv, 1);
        assertEquals("坚果礼盒", text(first, R.id.tv_goods_name));
        first.performClick();
        assertEquals("1", started(GoodsDetailActivity.class).getStringExtra("goods_id"));
        row(rv, 2).performClick();
        assertTrue(started(GoodsDetailActivity.class).getStringExtra("goods_url").contains("GHshare.html"));
        click(store, R.id.tv_right);
        started(StoreStreetActivity.class);
    }

    private GoodsFragment goodsFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof GoodsFragment && c.isResumed()) return (GoodsFragment) c;
        return null;
    }

    /** J45, J46: the detail page loads the goods page and the collected flag; collect toggles it on the server. */
    @Test
    public void goodsDetailAndCollect() throws Exception {
        Db.User u = loginAs("13800000001");
        GoodsDetailActivity a = detail("1");
        WebView wv = a.findViewById(R.id.wv_goods_detail);
        assertEquals("http://api.store.example/scattered/GHshare.html?id=1", shadowOf(wv).getLastLoadedUrl());
        assertFalse(a.findViewById(R.id.tv_collect).isSelected());
        click(a, R.id.tv_collect);
        waitUntil(() -> a.findViewById(R.id.tv_collect).isSelected());
        assertTrue(db.goodsFavs.contains(u.id + ":1"));
        click(a, R.id.tv_collect);
        waitUntil(() -> !a.findViewById(R.id.tv_collect).isSelected());
        assertFalse(db.goodsFavs.contains(u.id + ":1"));
    }

    /** J47: share opens the share menu with the goods page and its first image. */
    @Test
    public void shareGoods() throws Exception {
        loginAs("13800000001");
        GoodsDetailActivity a = detail("1");
        click(a, R.id.ib_share);
        ShareBean bean = (ShareBean) started(ShareMenuActivity.class).getSerializableExtra(ShareMenuActivity.SHARE_BEAN);
        assertEquals("http://api.store.example/scattered/GHshare.html?id=1", bean.getUrl());
        assertEquals(db.goods("1").images.get(0).title, bean.getImgUrl());
    }

    /** J48: add to cart, then the cart lists it; checked lines settle into the order confirmation. */
    @Test
    public void addToCartAndSettle() throws Exception {
        Db.User u = loginAs("13800000001");
        GoodsDetailActivity a = detail("2");
        click(a, R.id.tv_add_goods);
        waitUntil(() -> "已添加".equals(lastToast()));
        Db.Cart line = db.cart.get(0);
        assertEquals(u.id + "/2/1", line.uid + "/" + line.gid + "/" + line.goods_count);
        click(a, R.id.tv_shopping_car);
        ShoppingCarActivity car = start(ShoppingCarActivity.class, started(ShoppingCarActivity.class));
        RecyclerView rv = car.findViewById(R.id.rv_list);
        View r = row(rv, 0);
        assertEquals("蓝牙耳机", text(r, R.id.tv_name));
        click(car, R.id.tv_submit);
        assertEquals("请选择商品", lastToast());
        click(r, R.id.tv_check);
        click(row(rv, 0), R.id.tv_add);
        waitUntil(() -> line.goods_count == 2 && text(car, R.id.tv_total_money).equals("合计：￥398.00"));
        click(car, R.id.tv_submit);
        assertEquals(line.id, started(ConfirmOrderActivity.class).getStringExtra("car_ids"));
        click(row(rv, 0), R.id.tv_delete);
        waitUntil(() -> db.cart.isEmpty() && count(rv) == 0);
    }

    /** J49: buy now makes a separate line and opens the order confirmation with it. */
    @Test
    public void buyNow() throws Exception {
        loginAs("13800000001");
        GoodsDetailActivity a = detail("1");
        click(a, R.id.tv_buy);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = started(ConfirmOrderActivity.class);
        assertEquals(db.cart.get(0).id, i.getStringExtra("car_ids"));
        assertTrue(db.cart.get(0).buyNow);
    }

    /** J50: the service button fetches the seller and opens the service chat with him. */
    @Test
    public void contactSeller() throws Exception {
        loginAs("13800000001");
        GoodsDetailActivity a = detail("1");
        click(a, R.id.tv_service);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = started(ChatActivity.class);
        assertTrue(i.getExtras().toString().contains("chat_type_service"));
    }

    /** Logged out, adding to the cart is refused by the server and the login prompt shows. */
    @Test
    public void addToCartNeedsLogin() throws Exception {
        GoodsDetailActivity a = detail("2");
        click(a, R.id.tv_add_goods);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("尚未登录，去登录？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_msg));
        assertTrue(db.cart.isEmpty());
    }

    /** Shop street lists the approved shops; a shop opens its page, which lists its goods on sale by type. */
    @Test
    public void storeStreet() throws Exception {
        StoreStreetActivity a = start(StoreStreetActivity.class);
        View r = row(a.findViewById(R.id.rv_list), 0);
        assertEquals("老王小店", text(r, R.id.tv_store_name));
        assertEquals("好货不贵", text(r, R.id.tv_store_explain));
        r.performClick();
        StoreDetailActivity d = start(StoreDetailActivity.class, started(StoreDetailActivity.class));
        RecyclerView goods = d.findViewById(R.id.rv_list);
        waitUntil(() -> count(goods) == 4);
        assertEquals("老王小店", text(d, R.id.tv_store_name));
        View type = row(d.findViewById(R.id.rv_type), 1);
        assertEquals("数码", ((android.widget.TextView) type).getText().toString());
        type.performClick();
        waitUntil(() -> count(goods) == 1);
        row(goods, 0).performClick();
        assertEquals("2", started(GoodsDetailActivity.class).getStringExtra("goods_id"));
    }
}
