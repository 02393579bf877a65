// Stand-in of the app's backend, for tests: mall goods, cart, addresses, orders, payment, returns, shop street.
package com.share.sharead.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.share.sharead.backend.BackendServer.Fail;
import com.share.sharead.backend.BackendServer.Req;
import com.share.sharead.backend.Db.Address;
import com.share.sharead.backend.Db.Cart;
import com.share.sharead.backend.Db.Coupon;
import com.share.sharead.backend.Db.Goods;
import com.share.sharead.backend.Db.Item;
import com.share.sharead.backend.Db.Order;
import com.share.sharead.backend.Db.Store;
import com.share.sharead.backend.Db.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static com.share.sharead.backend.BackendServer.o;
import static com.share.sharead.backend.LoginRoutes.me;

final class StoreRoutes {
    private StoreRoutes() {
    }

    static String image(Goods g) {
        return g.images.isEmpty() ? Db.image("goods") : g.images.get(0).title;
    }

    /** Goods as GoodsInfo. */
    static JsonObject goodsJson(Goods g) {
        return o("id", g.id, "name", g.name, "money", g.money, "image", image(g), "type", g.type, "turl", g.turl,
                "iscoupons", g.iscoupons);
    }

    static Goods goods(Db db, String id) {
        Goods g = db.goods(id);
        if (g == null) throw new Fail(201, "商品不存在");
        return g;
    }

    static Order order(Db db, Req r, String key) {
        User u = me(db, r);
        Order o = db.order(r.p(key));
        if (o == null || !o.uid.equals(u.id)) throw new Fail(201, "订单不存在");
        return o;
    }

    static Address address(Db db, User u, String id) {
        Address a = Db.find(db.addresses, x -> x.uid.equals(u.id) && x.id.equals(id));
        if (a == null) throw new Fail(201, "请选择收货地址");
        return a;
    }

    static JsonArray lines(Db db, Order o) {
        JsonArray a = new JsonArray();
        for (Item i : o.items) {
            Goods g = db.goods(i.goods_id);
            a.add(o("id", i.goods_id, "name", i.name, "image", i.img, "money", i.money, "count", String.valueOf(i.count),
                    "type", "1", "iscoupons", g == null ? 0 : g.iscoupons));
        }
        return a;
    }

    static int count(Order o) {
        int n = 0;
        for (Item i : o.items) n += i.count;
        return n;
    }

    /** Moves an order to a status and logs it with the time and an optional tracking number. */
    static void event(Order o, int status, String logistics) {
        o.status = status;
        o.events.add(new String[]{String.valueOf(status), Db.now(), logistics});
    }

    static void step(Order o, int from, int to, String logistics) {
        if (o.status != from) throw new Fail(201, "订单状态已变化");
        event(o, to, logistics);
    }

    static JsonArray orders(Db db, Req r, Predicate<Order> p) {
        User u = me(db, r);
        JsonArray a = new JsonArray();
        for (int k = db.orders.size() - 1; k >= 0; k--) {
            Order o = db.orders.get(k);
            if (!o.uid.equals(u.id) || !p.test(o)) continue;
            a.add(o("order_id", o.id, "status", String.valueOf(o.status), "goods_money", Db.money(o.goods_money + o.freight),
                    "count", String.valueOf(count(o)), "create_time", Db.time(o.created), "logistics", o.logistics,
                    "goods_list", lines(db, o)));
        }
        return a;
    }

    static double ought(Order o) {
        return o.goods_money + o.freight;
    }

    static JsonObject cartJson(Db db, Cart c) {
        Goods g = db.goods(c.gid);
        return o("id", c.id, "name", g.name, "image", image(g), "money", g.money, "goods_count", String.valueOf(c.goods_count));
    }

    static JsonObject storeJson(Store s) {
        return o("id", s.id, "store_name", s.store_name, "logo", s.logo, "store_explain", s.store_explain);
    }

    static void saveAddress(Req r, Address a) {
        a.username = r.p("username");
        a.phone = r.p("phone");
        a.province = r.p("province");
        a.city = r.p("city");
        a.county = r.p("county");
        a.address_name = r.p("address_name");
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.on("Mall/home_index_type", r -> db.goodsTypes);
        s.on("Mall/home_inde_banner", r -> {
            JsonArray a = new JsonArray();
            for (String b : db.banners) a.add(o("img", b));
            return a;
        });
        s.on("mall/home_index", r -> {
            List<Goods> gs = new ArrayList<>();
            for (Goods g : db.goods) {
                Store st = Db.find(db.stores, x -> x.id.equals(g.store_id));
                if (g.status.equals("1") && (st == null || st.status.equals("2"))
                        && (r.p("type").isEmpty() || r.p("type").equals("0") || g.type_id.equals(r.p("type")))) gs.add(g);
            }
            int size = r.i("page_count", 10), from = (Math.max(1, r.i("p", 1)) - 1) * size;
            JsonArray a = new JsonArray();
            for (int k = from; k < gs.size() && k < from + size; k++) a.add(goodsJson(gs.get(k)));
            return a;
        });
        s.on("mall/goods_detail", r -> {
            Goods g = goods(db, r.p("id"));
            Store st = Db.find(db.stores, x -> x.id.equals(g.store_id));
            List<String> images = new ArrayList<>();
            for (Db.Pic p : g.images) images.add(p.title);
            return o("id", g.id, "uid", st == null ? "" : st.uid, "name", g.name, "money", g.money, "images", images,
                    "if_collection", db.goodsFavs.contains(r.p("uid") + ":" + g.id) ? "1" : "0");
        });
        s.on("/scattered", r -> {
            Goods g = goods(db, r.p("id"));
            StringBuilder b = new StringBuilder("<h3>" + g.name + "</h3><p>¥" + g.money + "</p><p>" + g.intro + "</p>");
            for (Db.Pic p : g.values) b.append("<img style=\"width:100%\" src=\"").append(p.title).append("\"/>");
            return BackendServer.Res.html(b.toString());
        });
        s.on("Mall/collection_goods", r -> {
            User u = me(db, r);
            CircleRoutes.toggle(db.goodsFavs, u.id + ":" + goods(db, r.p("shop_id")).id);
            return null;
        });
        s.on("mall/collection_goods_list", r -> {
            User u = me(db, r);
            JsonArray a = new JsonArray();
            for (String k : db.goodsFavs) {
                Goods g = db.goods(k.substring(k.indexOf(':') + 1));
                if (k.startsWith(u.id + ":") && g != null) {
                    JsonObject j = goodsJson(g);
                    j.addProperty("shop_id", g.id);
                    a.add(j);
                }
            }
            return a;
        });
        s.on("mall/add_shopcar", r -> {
            User u = me(db, r);
            Goods g = goods(db, r.p("shop_id"));
            int n = Math.max(1, r.i("goods_count", 1));
            if (!g.status.equals("1")) throw new Fail(201, "商品已下架");
            if (g.inventory < n) throw new Fail(201, "库存不足");
            boolean buyNow = r.p("status").equals("0");
            Cart c = buyNow ? null : Db.find(db.cart, x -> x.uid.equals(u.id) && x.gid.equals(g.id) && !x.buyNow);
            if (c == null) {
                c = new Cart();
                c.id = db.nid("cart");
                c.uid = u.id;
                c.gid = g.id;
                c.buyNow = buyNow;
                db.cart.add(c);
            }
            c.goods_count += n;
            return c.id;
        });
        s.on("mall/shopcar_list", r -> {
            User u = me(db, r);
            JsonArray a = new JsonArray();
            for (Cart c : db.cart) if (c.uid.equals(u.id) && !c.buyNow && db.goods(c.gid) != null) a.add(cartJson(db, c));
            return a;
        });
        s.on("Mall/edit_shopcar", r -> {
            User u = me(db, r);
            Cart c = Db.find(db.cart, x -> x.uid.equals(u.id) && x.id.equals(r.p("id")));
            if (c == null) throw new Fail(201, "购物车商品不存在");
            int type = r.i("type", 0);
            if (type == 1) c.goods_count++;
            if (type == 2 && c.goods_count > 1) c.goods_count--;
            if (type == 3) db.cart.remove(c);
            return String.valueOf(type == 3 ? 0 : c.goods_count);
        });
        s.on("mall/default_address", r -> {
            User u = me(db, r);
            Address a = Db.find(db.addresses, x -> x.uid.equals(u.id) && x.status.equals("1"));
            if (a == null) a = Db.find(db.addresses, x -> x.uid.equals(u.id));
            List<String> ids = Arrays.asList(r.p("shopcar_id").split(","));
            JsonArray list = new JsonArray();
            for (Cart c : db.cart) if (c.uid.equals(u.id) && ids.contains(c.id)) list.add(cartJson(db, c));
            return o("address", a, "shopcar_list", list);
        });
        s.on("mall/add_order", r -> {
            User u = me(db, r);
            Address a = address(db, u, r.p("address_id"));
            List<String> ids = Arrays.asList(r.p("shopcar_id").split(","));
            List<Cart> cs = new ArrayList<>();
            for (Cart c : db.cart) if (c.uid.equals(u.id) && ids.contains(c.id)) cs.add(c);
            if (cs.isEmpty()) throw new Fail(201, "请选择商品");
            Order o = new Order();
            o.id = db.nid("orders");
            o.uid = u.id;
            db.setAddress(o, a);
            for (Cart c : cs) {
                Goods g = goods(db, c.gid);
                if (g.inventory < c.goods_count) throw new Fail(201, g.name + "库存不足");
                o.store_id = g.store_id;
                Item i = new Item();
                i.goods_id = g.id;
                i.name = g.name;
                i.img = image(g);
                i.money = g.money;
                i.count = c.goods_count;
                o.items.add(i);
                o.goods_money += Double.parseDouble(g.money) * c.goods_count;
                o.freight = Math.max(o.freight, Double.parseDouble(g.freight));
            }
            for (Cart c : cs) db.goods(c.gid).inventory -= c.goods_count;
            db.cart.removeAll(cs);
            db.orders.add(o);
            return o.id;
        });
        s.on("mall/order_detail", r -> {
            Order o = order(db, r, "id");
            User u = db.user(o.uid);
            List<Coupon> usable = new ArrayList<>();
            for (Coupon c : db.coupons) if (c.uid.equals(u.id) && !c.used && c.quota <= o.goods_money) usable.add(c);
            Coupon best = usable.isEmpty() ? null : usable.get(0);
            return o("orderid", o.id, "user_name", o.user_name, "tel", o.tel, "content", o.content,
                    "goods_list", lines(db, o), "ought_money", Db.money(ought(o)), "freight", Db.money(o.freight).equals("0.00") ? "0" : Db.money(o.freight),
                    "user_gold", String.valueOf(u.gold), "user_balance", String.valueOf(u.balance),
                    "user_coupons", String.valueOf(usable.size()),
                    "the_rules", "金币满5000可抵扣10%，满10000抵扣20%，满20000抵扣30%；10钻石抵扣1元",
                    "time", Math.max(1, 900 - (int) ((System.currentTimeMillis() - o.created) / 1000)),
                    "coupons_discounttype", best == null ? "1" : String.valueOf(best.discounttype),
                    "coupons_money", best == null ? "0" : best.money, "coupons_id", best == null ? "0" : String.valueOf(best.acid),
                    "coupons_sid", best == null ? "0" : best.sid, "coupons_quota", best == null ? "0" : String.valueOf(best.quota));
        });
        s.on("mall/edit_order_address", r -> {
            Order o = order(db, r, "id");
            if (o.status != 1) throw new Fail(201, "订单已支付");
            db.setAddress(o, address(db, db.user(o.uid), r.p("address_id")));
            return null;
        });
        s.on("Mall/order_delete", r -> {
            Order o = order(db, r, "id");
            if (o.status != 1) throw new Fail(201, "订单已支付");
            for (Item i : o.items) if (db.goods(i.goods_id) != null) db.goods(i.goods_id).inventory += i.count;
            db.orders.remove(o);
            return null;
        });
        s.on("Pay/payType", r -> {
            Order o = db.order(r.p("order_id"));
            if (o == null) throw new Fail(201, "订单不存在");
            if (o.status != 1) throw new Fail(201, "订单已支付");
            User u = db.user(o.uid);
            int gold = r.i("gold", 0), balance = r.i("balance", 0), cid = r.i("couponsid", 0);
            double coupon = Double.parseDouble(r.p("coupons").isEmpty() ? "0" : r.p("coupons"));
            if (gold < 0 || balance < 0 || gold > u.gold || balance > u.balance) throw new Fail(201, "余额不足");
            Coupon c = Db.find(db.coupons, x -> x.acid == cid && x.uid.equals(u.id) && !x.used);
            if (coupon > 0 && c == null) throw new Fail(201, "优惠券不可用");
            o.gold = gold;
            o.balance = balance;
            o.coupons = coupon;
            o.couponsid = cid;
            o.money = Math.max(0, ought(o) - gold / 1000.0 - balance / 10.0 - coupon);
            // When money is still owed, the order stays at status 1 and no gold, diamonds or
            // coupon are taken, because this stub never receives a payment notice; WeChat Pay
            // would send an asynchronous payment notification to the merchant's server.
            if (o.money > 0.005) return MyRoutes.prepay(o.id);
            o.money = 0;
            u.gold -= gold;
            u.balance -= balance;
            if (c != null && coupon > 0) c.used = true;
            if (gold > 0) db.addLedger(u.id, "gold", "商城消费", String.valueOf(gold), false);
            if (balance > 0) db.addLedger(u.id, "diamond", "商城消费", String.valueOf(balance), false);
            o.paid = System.currentTimeMillis();
            event(o, 2, "");
            for (Item i : o.items) if (db.goods(i.goods_id) != null) db.goods(i.goods_id).sell += i.count;
            return o("code", "200", "orderid", o.id);
        });
        s.on("mall/buy_result", r -> {
            Order o = order(db, r, "id");
            return o("orderid", o.id, "money", Db.money(o.money), "gold_money", Db.money(o.gold / 1000.0),
                    "gold", String.valueOf(o.gold), "balance_money", Db.money(o.balance / 10.0),
                    "balance", String.valueOf(o.balance), "success_time", o.paid == 0 ? "" : Db.time(o.paid),
                    "order_type", o.money > 0 ? "微信支付" : "余额支付");
        });
        s.on("Mall/send_goods_detail", r -> {
            Order o = order(db, r, "id");
            Store st = Db.find(db.stores, x -> x.id.equals(o.store_id));
            return o("order_id", o.id, "status", String.valueOf(o.status), "user_id", st == null ? "" : st.uid,
                    "user_name", o.user_name, "tel", o.tel, "content", o.content, "goods_list", lines(db, o),
                    "goods_money", Db.money(o.goods_money), "money", o.money > 0 ? Db.money(o.money) : "0",
                    "gold", String.valueOf(o.gold), "balance", String.valueOf(o.balance),
                    "create_time", Db.time(o.created), "logistics", o.logistics);
        });
        s.on("mall/confirm_goods", r -> {
            Order o = order(db, r, "order_id");
            step(o, 3, 4, "");
            Store st = Db.find(db.stores, x -> x.id.equals(o.store_id));
            if (st != null) {
                st.money += ought(o);
                db.addLedger(st.id, "store", "订单" + o.id + "收入", Db.money(ought(o)), true);
            }
            return null;
        });
        s.on("mall/quanbu_order", r -> orders(db, r, o -> true));
        s.on("Mall/stay_order", r -> orders(db, r, o -> o.status == 1));
        // status groups of MyOrderFragment's tabs: "2" paid not received (2, 3), "4" received, "5" returns/exchanges (5..16)
        s.on("Mall/received_order", r -> orders(db, r, o -> r.p("status").isEmpty() ? o.status >= 2
                : r.p("status").equals("2") ? o.status == 2 || o.status == 3
                : r.p("status").equals("5") ? o.status >= 5 : String.valueOf(o.status).equals(r.p("status"))));
        s.on("mall/return_goods", r -> {
            Order o = order(db, r, "order_id");
            int to = r.i("status", 5);
            if (o.status != 4 || to != 5 && to != 10) throw new Fail(201, "该订单不能申请退换货");
            o.why = r.p("why");
            event(o, to, "");
            return null;
        });
        s.on("mall/send_goods", r -> {
            Order o = order(db, r, "order_id");
            o.logistics_s = r.p("logistics_s");
            step(o, o.status == 12 ? 12 : 7, o.status == 12 ? 13 : 8, o.logistics_s);
            return null;
        });
        s.on("mall/return_goods_s", r -> {
            step(order(db, r, "order_id"), 15, 16, "");
            return null;
        });
        s.on("NewAddress/listaddress", r -> {
            User u = me(db, r);
            List<Address> a = new ArrayList<>();
            for (Address x : db.addresses) if (x.uid.equals(u.id)) a.add(x);
            return a;
        });
        s.on("NewAddress/defaultaddress", r -> {
            User u = me(db, r);
            Address a = address(db, u, r.p("id"));
            for (Address x : db.addresses) if (x.uid.equals(u.id)) x.status = x == a ? "1" : "0";
            return a;
        });
        s.on("NewAddress/listdeladdress", r -> {
            User u = me(db, r);
            Address a = address(db, u, r.p("id"));
            db.addresses.remove(a);
            return a;
        });
        s.on("NewAddress/listaddaddress", r -> {
            User u = me(db, r);
            Address a = new Address();
            a.id = db.nid("addresses");
            a.uid = u.id;
            a.status = Db.find(db.addresses, x -> x.uid.equals(u.id)) == null ? "1" : "0";
            saveAddress(r, a);
            db.addresses.add(a);
            return null;
        });
        s.on("NewAddress/listeditaddress", r -> {
            saveAddress(r, address(db, me(db, r), r.p("id")));
            return null;
        });
        s.on("mall/store_list", r -> {
            JsonArray a = new JsonArray();
            for (Store st : db.stores) if (st.status.equals("2")) a.add(storeJson(st));
            return a;
        });
        s.on("mall/store_detail", r -> {
            Store st = Db.find(db.stores, x -> x.id.equals(r.p("id")));
            if (st == null) throw new Fail(201, "店铺不存在");
            JsonArray list = new JsonArray();
            List<String> types = new ArrayList<>();
            for (Goods g : db.goods) {
                if (!g.store_id.equals(st.id) || !g.status.equals("1")) continue;
                if (!types.contains(g.type_id)) types.add(g.type_id);
                if (r.p("type_id").isEmpty() || r.p("type_id").equals("0") || g.type_id.equals(r.p("type_id"))) {
                    list.add(goodsJson(g));
                }
            }
            List<Db.Named> gt = new ArrayList<>();
            for (Db.Named n : db.goodsTypes) if (types.contains(n.id)) gt.add(n);
            return o("store_data", storeJson(st), "goods_type", gt, "goods_list", list);
        });
    }
}
