// Stand-in of the app's backend, for tests: "my" area (feedback, balances, cards, withdrawals, coupons, promotions, blacklist, lottery).
package com.share.sharead.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.share.sharead.backend.BackendServer.Fail;
import com.share.sharead.backend.Db.Card;
import com.share.sharead.backend.Db.Coupon;
import com.share.sharead.backend.Db.Ledger;
import com.share.sharead.backend.Db.Order;
import com.share.sharead.backend.Db.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.share.sharead.backend.BackendServer.o;
import static com.share.sharead.backend.BackendServer.ok;
import static com.share.sharead.backend.LoginRoutes.me;
import static com.share.sharead.backend.LoginRoutes.page;

final class MyRoutes {
    private MyRoutes() {
    }

    static List<Ledger> ledger(Db db, String uid, String kind, String status) {
        List<Ledger> a = new ArrayList<>();
        for (int k = db.ledgers.size() - 1; k >= 0; k--) {
            Ledger l = db.ledgers.get(k);
            if (l.uid.equals(uid) && l.kind.equals(kind) && (status == null || l.status.equals(status))) a.add(l);
        }
        return a;
    }

    /** WeChat prepay fields; WeChat (the billing service) is a stand-in that never reports a payment. */
    static JsonObject prepay(String id) {
        // The sign here is a fixed string, while WeChat Pay expects a signature computed over
        // these prepay fields with the merchant key.
        return o("appid", "wx_stand_in", "partnerid", "1900000000", "prepayid", "wx" + id, "noncestr", "n" + id,
                "timestamp", String.valueOf(Db.secs()), "package", "Sign=WXPay", "sign", "stand-in");
    }

    static Card card(Db db, BackendServer.Req r, Card c) {
        c.name = r.p("name");
        c.identity = r.p("identity");
        c.bank_card = r.p("bank_card");
        c.kh_bank = r.p("kh_bank");
        c.kh_other_bank = r.p("hk_other_bank");
        c.address = r.p("address");
        return c;
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.on("Task/view", r -> {
            db.feedback.add(Db.row("uid", me(db, r).id, "content", r.p("content"), "time", Db.now()));
            return null;
        });
        s.on("UserAccount/myCommission", r -> o("balance", String.valueOf(me(db, r).balance)));
        s.on("UserAccount/CommissionDetails", r -> {
            JsonArray a = new JsonArray();
            for (Ledger l : ledger(db, me(db, r).id, "diamond", r.p("type"))) {
                JsonObject j = BackendServer.tree(l);
                j.addProperty("price", Db.money(Double.parseDouble(l.price) / 10)); // 10 diamonds = 1 yuan
                a.add(j);
            }
            return a;
        });
        s.on("BankManage/cashShow", r -> {
            User u = me(db, r);
            Card c = Db.find(db.cards, x -> x.uid.equals(u.id));
            return c;
        });
        s.on("BankManage/editCard", r -> {
            Card c = Db.find(db.cards, x -> x.id.equals(r.p("id")));
            if (c == null) throw new Fail(201, "银行卡不存在");
            return c;
        });
        s.on("BankManage/addComment", r -> {
            Card c = card(db, r, new Card());
            c.uid = me(db, r).id;
            c.id = db.nid("cards");
            db.cards.add(c);
            return null;
        });
        s.on("BankManage/doEdit", r -> {
            Card c = Db.find(db.cards, x -> x.id.equals(r.p("id")));
            if (c == null) throw new Fail(201, "银行卡不存在");
            card(db, r, c);
            return null;
        });
        s.on("BankManage/submitCash", r -> {
            User u = me(db, r);
            double price = Double.parseDouble(r.p("price").isEmpty() ? "0" : r.p("price"));
            if (r.p("status").equals("1") && u.openid.isEmpty()) throw new Fail(204, "请先绑定微信");
            if (r.p("status").equals("0") && Db.find(db.cards, c -> c.uid.equals(u.id) && c.id.equals(r.p("bid"))) == null) {
                throw new Fail(201, "请先添加银行卡");
            }
            if (price <= 0 || price * 10 > u.balance) throw new Fail(201, "余额不足");
            u.balance -= (int) Math.round(price * 10);
            db.withdrawals.add(Db.row("uid", u.id, "bid", r.p("bid"), "price", Db.money(price), "remarks", r.p("remarks"),
                    "status", r.p("status"), "kind", "user", "time", Db.now()));
            db.addLedger(u.id, "diamond", "提现", String.valueOf(Math.round(price * 10)), false);
            return null;
        });
        s.on("mall/my_balance", r -> {
            User u = me(db, r);
            return o("balance", String.valueOf(u.balance), "fiance_list", ledger(db, u.id, "diamond", null));
        });
        s.on("mall/my_gold", r -> {
            User u = me(db, r);
            return o("gold", String.valueOf(u.gold), "gold_list", ledger(db, u.id, "gold", null));
        });
        s.on("mall/gold_exchange", r -> {
            User u = me(db, r);
            int n = r.i("gold_number", 0);
            if (n <= 0 || n % 100 != 0) throw new Fail(201, "金币数量须为100的整数倍");
            if (n > u.gold) throw new Fail(201, "金币不足");
            u.gold -= n;
            u.balance += n / 100;
            db.addLedger(u.id, "gold", "兑换钻石", String.valueOf(n), false);
            db.addLedger(u.id, "diamond", "金币兑换", String.valueOf(n / 100), true);
            return null;
        });
        s.on("Pay/recharge", r -> {
            User u = me(db, r);
            String id = db.nid("recharge");
            db.withdrawals.add(Db.row("uid", u.id, "price", r.p("money"), "kind", "recharge", "status", "unpaid", "id", id));
            return prepay("r" + id);
        });
        s.on("mall/my_coupons", r -> {
            User u = me(db, r);
            List<Coupon> a = new ArrayList<>();
            for (Coupon c : db.coupons) if (c.uid.equals(u.id) && !c.used) a.add(c);
            return a;
        });
        s.on("mall/goodscoupons", r -> {
            User u = me(db, r);
            Order o = db.order(r.p("gid"));
            List<Coupon> a = new ArrayList<>();
            for (Coupon c : db.coupons) {
                if (c.uid.equals(u.id) && !c.used && (o == null || c.quota <= o.goods_money)) a.add(c);
            }
            return a;
        });
        s.on("generalize/generalizelist", r -> {
            User u = me(db, r);
            List<Map<String, String>> a = new ArrayList<>();
            for (Map<String, String> p : db.promotions) if (p.get("uid").equals(u.id)) a.add(p);
            return a;
        });
        s.on("generalize/explain", r -> {
            int set = r.i("setid", 1);
            String board = r.p("typeid").equals("2") ? "活动栏" : "任务栏";
            return o("explain", board + "推广" + set * 3 + "天，首页展示", "worth", String.valueOf(set * 100));
        });
        s.on("generalize/addgeneralize", r -> {
            User u = me(db, r);
            if (!r.p("mobile").matches("1\\d{10}")) throw new Fail(203, "手机号格式不正确");
            int set = r.i("setmeal", 0);
            if (set < 1 || set > 8) throw new Fail(204, "套餐价格错误");
            if (r.p("name").isEmpty() || r.p("content").isEmpty()) throw new Fail(400, "提交失败");
            String id = db.nid("promotions");
            List<String> small = db.saveImages(r.p("smallimg")), big = db.saveImages(r.p("bigimg"));
            db.promotions.add(Db.row("id", id, "uid", u.id, "name", r.p("name"), "type", r.p("type"),
                    "setmeal", r.p("setmeal"), "start_time", r.p("start_time"), "content", r.p("content"),
                    "mobile", r.p("mobile"), "smallimg", small.isEmpty() ? "" : small.get(0),
                    "bigimg", big.isEmpty() ? "" : big.get(0), "money", String.valueOf(set * 100), "status", "0"));
            return prepay("p" + id);
        });
        s.on("task/blacklist", r -> {
            User u = me(db, r);
            JsonArray a = new JsonArray();
            for (Map.Entry<String, Long> e : db.blacklist.entrySet()) {
                String[] k = e.getKey().split(":");
                User b = db.user(k[1]);
                if (k[0].equals(u.id) && b != null) {
                    a.add(o("bid", b.id, "bname", b.name, "head_img", b.head_img, "create_time", Db.time(e.getValue())));
                }
            }
            return a;
        });
        s.on("task/blackliststatus", r -> {
            db.blacklist.remove(me(db, r).id + ":" + r.p("bid"));
            return ok("已移出黑名单", "ok");
        });
        s.on("/drawset", r -> {
            User u = db.user(r.seg("uid"));
            if (u == null) return page("请先登录");
            if (!r.path.contains("/draw/")) {
                return BackendServer.Res.html("<h3>金币抽奖</h3><p>当前金币：" + u.gold + "，每次消耗100金币</p>"
                        + "<a href=\"/drawset/draw/uid/" + u.id + "\">开始抽奖</a>");
            }
            if (u.gold < 100) return page("金币不足");
            int[] prizes = {0, 50, 200, 20};
            int won = prizes[(int) (ledger(db, u.id, "gold", "2").size() % prizes.length)];
            u.gold += won - 100;
            db.addLedger(u.id, "gold", "金币抽奖", "100", false);
            if (won > 0) db.addLedger(u.id, "gold", "抽奖奖励", String.valueOf(won), true);
            return page(won > 0 ? "恭喜抽中" + won + "金币" : "很遗憾，未中奖");
        });
    }
}
