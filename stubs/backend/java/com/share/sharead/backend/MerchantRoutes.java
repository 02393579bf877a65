// Stand-in of the app's backend, for tests: merchant shop, balance, goods management, shipping, returns/exchanges.
package com.share.sharead.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.share.sharead.backend.BackendServer.Fail;
import com.share.sharead.backend.BackendServer.Req;
import com.share.sharead.backend.Db.Goods;
import com.share.sharead.backend.Db.Item;
import com.share.sharead.backend.Db.Ledger;
import com.share.sharead.backend.Db.Order;
import com.share.sharead.backend.Db.Pic;
import com.share.sharead.backend.Db.Store;
import com.share.sharead.backend.Db.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static com.share.sharead.backend.BackendServer.o;
import static com.share.sharead.backend.BackendServer.ok;
import static com.share.sharead.backend.LoginRoutes.me;

final class MerchantRoutes {
    private MerchantRoutes() {
    }

    /** Return/exchange steps the seller may take: target status to the status it must come from. */
    private static final Map<Integer, Integer> SELLER_STEPS = new HashMap<>();

    static {
        int[][] steps = {{6, 5}, {7, 5}, {11, 10}, {12, 10}, {14, 13}, {15, 14}};
        for (int[] s : steps) SELLER_STEPS.put(s[0], s[1]);
    }

    static Store store(Db db, Req r, String key) {
        Store s = db.storeOf(me(db, r, key).id);
        if (s == null) throw new Fail(201, "请先申请开店");
        return s;
    }

    static Goods own(Db db, Req r) {
        Store s = store(db, r, "uid");
        Goods g = db.goods(r.p("id"));
        if (g == null || !g.store_id.equals(s.id)) throw new Fail(201, "商品不存在");
        return g;
    }

    static Goods byShopId(Db db, Req r) {
        Goods g = db.goods(r.p("shopid"));
        if (g == null) throw new Fail(201, "商品不存在");
        return g;
    }

    static Order order(Db db, String id) {
        Order o = db.order(id);
        if (o == null) throw new Fail(201, "订单不存在");
        return o;
    }

    static List<Pic> pics(Db db, List<String> urls) {
        List<Pic> a = new ArrayList<>();
        for (String u : urls) a.add(db.pic(u));
        return a;
    }

    static void fill(Req r, Goods g) {
        g.name = r.p("name");
        g.intro = r.p("intro");
        g.type_id = r.p("type");
        g.money = r.p("money").isEmpty() ? "0" : r.p("money");
        g.inventory = r.i("inventory", 0);
        g.freight = r.p("freight").isEmpty() ? "0" : r.p("freight");
        g.iscoupons = r.i("iscoupons", 0);
        if (r.p("status").equals("0") || r.p("status").equals("1")) g.status = r.p("status");
    }

    static boolean inTab(int status, int tab) {
        if (tab == 5) return Arrays.asList(5, 7, 8, 10, 12, 13, 14, 15).contains(status);
        if (tab == 6) return Arrays.asList(6, 9, 11, 16).contains(status);
        return status == tab;
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.on("ApiStoreHome/Index/storeexamine", r -> {
            User u = me(db, r);
            Store st = db.storeOf(u.id);
            if (st != null && st.status.equals("2")) throw new Fail(201, "店铺已通过审核");
            if (st == null) st = db.addStore(u.id, r.p("store_name"), "1");
            st.store_name = r.p("store_name");
            st.status = "1";
            st.realname = r.p("realname");
            st.identy_card = r.p("identy_card");
            st.cate = r.p("cate");
            db.saveImages(r.p("identy_img_just") + "," + r.p("identy_img_back") + "," + r.p("license"));
            return ok("提交成功，请等待审核", "ok");
        });
        s.on("ApiStoreHome/Index/storeexamintstatus", r -> {
            Store st = db.storeOf(me(db, r).id);
            if (st == null) return ok("尚未开店", o("status", "0", "remark", ""));
            JsonObject audit = o("status", st.status, "remark", st.remark);
            if (st.status.equals("1")) return BackendServer.env(202, "店铺审核中", audit);
            if (st.status.equals("3")) return BackendServer.env(203, "审核未通过", audit);
            return ok("审核通过", audit);
        });
        s.on("BankManage/submitStoreCash", r -> {
            Store st = store(db, r, "uid");
            double price = Double.parseDouble(r.p("price").isEmpty() ? "0" : r.p("price"));
            if (price <= 0 || price > st.money + 1e-9) throw new Fail(201, "余额不足");
            st.money -= price;
            db.addLedger(st.id, "store", "提现", Db.money(price), false);
            db.withdrawals.add(Db.row("uid", st.uid, "bid", r.p("bid"), "price", Db.money(price), "remarks", r.p("remarks"),
                    "status", r.p("status"), "kind", "store", "time", Db.now()));
            return null;
        });
        s.on("ApiStoreHome/Index/storeSetShow", r -> {
            Store st = db.storeOf(me(db, r).id);
            return st == null ? new JsonObject() : o("id", st.id, "store_name", st.store_name, "store_explain", st.store_explain,
                    "money", Db.money(st.money), "logo", st.logo, "status", st.status);
        });
        s.on("ApiStoreHome/Index/storeAccount", r -> {
            Store st = store(db, r, "uid");
            JsonArray a = new JsonArray();
            for (Ledger l : MyRoutes.ledger(db, st.id, "store", null)) {
                a.add(o("intro", l.name, "create_time", l.create_time, "price", (l.status.equals("1") ? "+" : "-") + l.price));
            }
            return o("money", Db.money(st.money), "data", a);
        });
        s.on("ApiStoreHome/Index/storeName", r -> {
            Store st = Db.find(db.stores, x -> x.id.equals(r.p("store_id")));
            if (st == null) throw new Fail(201, "店铺不存在");
            if (r.p("store_name").isEmpty()) throw new Fail(201, "店铺名称不能为空");
            st.store_name = r.p("store_name");
            return ok("修改成功", "ok");
        });
        s.on("ApiStoreHome/Index/storeExplain", r -> {
            store(db, r, "uid").store_explain = r.p("store_explain");
            return ok("修改成功", "ok");
        });
        s.on("ApiStoreHome/Index/uploadLogo", r -> {
            store(db, r, "uid").logo = db.saveImage(r.p("logo"));
            return ok("修改成功", "ok");
        });
        s.on("ApiStoreHome/Index/orderlist", r -> {
            Store st = store(db, r, "user_id");
            int tab = r.i("type", 2), page = Math.max(0, r.i("page", 0)), n = 0;
            JsonArray a = new JsonArray();
            for (int k = db.orders.size() - 1; k >= 0; k--) {
                Order o = db.orders.get(k);
                if (!st.id.equals(o.store_id) || !inTab(o.status, tab) || n++ < page * 10 || a.size() >= 10) continue;
                List<String> img = new ArrayList<>();
                for (Item i : o.items) img.add(i.img);
                a.add(o("order_id", o.id, "count", String.valueOf(StoreRoutes.count(o)),
                        "goods_money", Db.money(StoreRoutes.ought(o)), "logistics", o.logistics, "img", img,
                        "status", String.valueOf(o.status)));
            }
            return a;
        });
        s.on("ApiStoreHome/Index/inputexpress", r -> {
            Order o = order(db, r.p("order_id"));
            o.logistics = r.p("logistics");
            StoreRoutes.step(o, 2, 3, o.logistics);
            return ok("发货成功", "ok");
        });
        // The trace of the order step that carries the number (shipped, sent back or exchange re-shipped) and its
        // receipt, the next status, latest first; an unknown number has no trace. The courier is named by the
        // number's leading letters (Db.couriers); letters it doesn't hold give no name.
        s.on("ApiStoreHome/Index/logisticsTracking", r -> {
            JsonArray a = new JsonArray();
            for (Order o : db.orders) {
                for (int k = 0; k < o.events.size() && a.size() == 0; k++) {
                    String[] e = o.events.get(k), next = k + 1 < o.events.size() ? o.events.get(k + 1) : null;
                    if (r.p("logistics").isEmpty() || !e[2].equals(r.p("logistics"))) continue;
                    if (next != null && Integer.parseInt(next[0]) == Integer.parseInt(e[0]) + 1) {
                        a.add(o("context", "快件已签收", "ftime", next[1]));
                    }
                    a.add(o("context", "快件已揽收", "ftime", e[1]));
                }
            }
            String letters = r.p("logistics").replaceFirst("[^A-Za-z].*", "");
            return o("name", a.size() == 0 ? "" : db.couriers.getOrDefault(letters, ""), "logistics", r.p("logistics"), "data", a);
        });
        s.on("ApiStoreHome/Index/orderdetails", r -> {
            Order o = order(db, r.p("order_id"));
            JsonArray goods = new JsonArray(), events = new JsonArray();
            for (Item i : o.items) {
                goods.add(o("goods_id", i.goods_id, "name", i.name, "img", i.img, "money", i.money,
                        "count", String.valueOf(i.count)));
            }
            for (int k = o.events.size() - 1; k >= 0; k--) {
                String[] e = o.events.get(k);
                if (Integer.parseInt(e[0]) >= 5) events.add(o("status", e[0], "time", e[1], "logistics_s", e[2]));
            }
            return o("order", o("order_id", o.id, "goods_money", Db.money(o.goods_money), "money", Db.money(o.money),
                    "balance", String.valueOf(o.balance), "gold", String.valueOf(o.gold), "create_time", Db.time(o.created),
                    "logistics", o.logistics),
                    "address", o("user_name", o.user_name, "tel", o.tel, "province", o.province, "city", o.city,
                            "county", o.county, "content",
                            o.content.replaceFirst("^" + Pattern.quote(o.province + o.city + o.county), "")),
                    "goods", goods, "exchange", o("why", o.why, "data", events));
        });
        s.on("ApiStoreHome/Index/exchangeOfGoods", r -> {
            Order o = order(db, r.p("order_id"));
            int to = r.i("status", 0);
            Integer from = SELLER_STEPS.get(to);
            if (from == null) throw new Fail(201, "状态错误");
            // the buyer's reason stays through the shipping step, whose text is the tracking number
            if (!r.p("why").isEmpty() && to != 15) o.why = r.p("why");
            if (to == 15) o.logistics = r.p("logistics");
            StoreRoutes.step(o, from, to, to == 15 ? r.p("logistics") : "");
            return ok("操作成功", "ok");
        });
        s.on("ApiStoreHome/Index/applyRefund", r -> {
            Order o = order(db, r.p("orderid"));
            StoreRoutes.step(o, 8, 9, "");
            User u = db.user(o.uid);
            u.gold += o.gold;
            u.balance += o.balance;
            if (o.balance > 0) db.addLedger(u.id, "diamond", "退货退款", String.valueOf(o.balance), true);
            Store st = Db.find(db.stores, x -> x.id.equals(o.store_id));
            if (st != null) {
                st.money -= StoreRoutes.ought(o);
                db.addLedger(st.id, "store", "订单" + o.id + "退款", Db.money(StoreRoutes.ought(o)), false);
            }
            return ok("退款成功", "ok");
        });
        s.on("ApiStoreHome/Shop/shop", r -> {
            Store st = store(db, r, "uid");
            int sell = 0, warehouse = 0;
            JsonArray list = new JsonArray();
            for (Goods g : db.goods) {
                if (!g.store_id.equals(st.id)) continue;
                if (g.status.equals("1")) sell++;
                else warehouse++;
                if (g.status.equals(r.p("status").isEmpty() ? "1" : r.p("status"))) {
                    list.add(o("id", g.id, "image", StoreRoutes.image(g), "name", g.name, "money", g.money,
                            "sell", String.valueOf(g.sell), "inventory", String.valueOf(g.inventory)));
                }
            }
            return o("sell", String.valueOf(sell), "warehouse", String.valueOf(warehouse), "list", list);
        });
        s.on("ApiStoreHome/Shop/updown", r -> {
            own(db, r).status = r.p("status").equals("1") ? "1" : "0";
            return ok(r.p("status").equals("1") ? "上架成功" : "下架成功", "ok");
        });
        s.on("ApiStoreHome/Shop/delshop", r -> {
            db.goods.remove(own(db, r));
            return ok("删除成功", "ok");
        });
        s.on("ApiStoreHome/Shop/editshop", r -> {
            Goods g = own(db, r);
            Db.Named type = Db.find(db.goodsTypes, x -> x.id.equals(g.type_id));
            return o("images", g.images, "value", g.values, "commodity", o("name", g.name, "intro", g.intro,
                    "money", g.money, "inventory", String.valueOf(g.inventory), "freight", g.freight,
                    "goods_type_id", g.type_id, "goods_type_name", type == null ? "" : type.name, "iscoupons", g.iscoupons));
        });
        s.on("ApiStoreHome/Shop/shopadd", r -> {
            Store st = store(db, r, "uid");
            if (!st.status.equals("2")) throw new Fail(201, "店铺尚未通过审核");
            if (r.p("name").isEmpty()) throw new Fail(201, "请输入商品标题");
            Goods g = db.addGoods(r.p("store_id"), "", "", "0");
            g.images = pics(db, db.saveImages(r.p("images")));
            g.values = pics(db, db.saveImages(r.p("value")));
            fill(r, g);
            return ok("发布成功", g.id);
        });
        s.on("ApiStoreHome/Shop/editshopactive", r -> {
            fill(r, own(db, r));
            return ok("修改成功", "ok");
        });
        s.on("ApiStoreHome/Shop/storetype", r -> db.goodsTypes);
        s.on("ApiStoreHome/Shop/addshopimages", r -> {
            Goods g = byShopId(db, r);
            g.images.addAll(pics(db, db.saveImages(r.p("images"))));
            return g.images;
        });
        s.on("ApiStoreHome/Shop/delshopimages", r -> {
            for (Goods g : db.goods) g.images.removeIf(p -> p.id.equals(r.p("id")));
            return ok("删除成功", "ok");
        });
        s.on("ApiStoreHome/Shop/addshopvalue", r -> {
            Goods g = byShopId(db, r);
            g.values.addAll(pics(db, db.saveImages(r.p("value"))));
            return g.values;
        });
        s.on("ApiStoreHome/Shop/delshopvalue", r -> {
            for (Goods g : db.goods) g.values.removeIf(p -> p.id.equals(r.p("id")));
            return ok("删除成功", "ok");
        });
        s.on("ApiStoreHome/Shop/replaceshopvalue", r -> {
            Goods g = byShopId(db, r);
            List<String> urls = db.saveImages(r.p("value"));
            for (Pic p : g.values) if (p.id.equals(r.p("id")) && !urls.isEmpty()) p.title = urls.get(0);
            return g.values;
        });
    }
}
