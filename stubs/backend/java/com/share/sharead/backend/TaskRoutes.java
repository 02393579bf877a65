// Stand-in of the app's backend, for tests: task list/detail/execution, favourites, history themes and messages.
package com.share.sharead.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.share.sharead.backend.BackendServer.Fail;
import com.share.sharead.backend.BackendServer.Req;
import com.share.sharead.backend.Db.Exec;
import com.share.sharead.backend.Db.Fav;
import com.share.sharead.backend.Db.HistTask;
import com.share.sharead.backend.Db.Msg;
import com.share.sharead.backend.Db.Task;
import com.share.sharead.backend.Db.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import static com.share.sharead.backend.BackendServer.o;
import static com.share.sharead.backend.BackendServer.tree;
import static com.share.sharead.backend.LoginRoutes.me;

final class TaskRoutes {
    private TaskRoutes() {
    }

    /** The user's latest execution of a task, or null. */
    static Exec latest(Db db, String uid, String rid) {
        Exec last = null;
        for (Exec e : db.execs) if (e.uid.equals(uid) && e.rid.equals(rid)) last = e;
        return last;
    }

    static Task task(Db db, String id) {
        Task t = db.task(id);
        if (t == null) throw new Fail(201, "任务不存在");
        return t;
    }

    static Exec own(Db db, Req r, String key) {
        User u = me(db, r);
        Exec e = db.exec(r.p(key));
        if (e == null || !e.uid.equals(u.id)) throw new Fail(201, "任务记录不存在");
        return e;
    }

    static boolean expired(Task t) {
        return t.end_time.compareTo(Db.now()) <= 0;
    }

    /** Tasks split into conduct (executing), complete (submitted or done) and whole (the rest). */
    static JsonObject list(Db db, Req r, Predicate<Task> filter) {
        List<Task> ts = new ArrayList<>();
        for (Task t : db.tasks) if (filter.test(t)) ts.add(t);
        Comparator<Task> byId = Comparator.comparingInt(t -> Integer.parseInt(t.id));
        int xu = r.i("xu", 2);
        ts.sort(xu == 0 ? Comparator.<Task>comparingLong(t -> t.created).thenComparing(byId).reversed()
                : xu == 1 ? Comparator.<Task>comparingDouble(t -> Double.parseDouble(t.max_price)).reversed() : byId);
        JsonArray conduct = new JsonArray(), whole = new JsonArray(), complete = new JsonArray();
        for (Task t : ts) {
            Exec e = latest(db, r.p("uid"), t.id);
            int st = e == null ? 0 : e.status;
            (st == 1 ? conduct : st == 2 || st == 3 || st == 6 ? complete : whole).add(tree(t));
        }
        return o("conduct", conduct, "whole", whole, "complete", complete);
    }

    static JsonArray brief(List<Task> ts, Predicate<Task> p) {
        JsonArray a = new JsonArray();
        for (Task t : ts) if (p.test(t) && a.size() < 3) a.add(tree(t));
        return a;
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.on("Index/types", r -> db.taskTypes);
        s.on("Index/index", r -> {
            String area = r.p("area"), type = r.p("type");
            int award = r.i("status", 0);
            return list(db, r, t -> t.tgenre.equals(r.p("tgenre"))
                    && (type.isEmpty() || type.equals("0") || t.cate.equals(type))
                    && (area.isEmpty() || area.equals("全国") || t.area.equals("全国") || t.area.equals(area))
                    && (award == 0 || t.type.equals(String.valueOf(award))));
        });
        s.on("Index/sele", r -> list(db, r, t -> t.name.contains(r.p("title"))));
        s.on("Task/index", r -> {
            Task t = task(db, r.p("id"));
            User u = db.user(r.p("uid"));
            Exec e = u == null ? null : latest(db, u.id, t.id);
            Fav f = u == null ? null : Db.find(db.taskFavs, x -> x.uid.equals(u.id) && x.rid.equals(t.id));
            JsonArray shop = new JsonArray(), coupons = new JsonArray();
            for (String id : t.goods) {
                Db.Goods g = db.goods(id);
                if (g != null && g.status.equals("1")) shop.add(StoreRoutes.goodsJson(g));
            }
            if (!t.type.equals("1") && !t.type.equals("2")) {
                coupons.add(o("money", t.couponsmoney, "quota", t.couponsquota, "discounttype", "1", "sid", "0"));
            }
            return o("msg", tree(t), "max_num", t.max_num, "crid", e == null ? "" : e.id,
                    "collect", f == null ? "0" : f.id,
                    "tasktype", o("type", u == null ? "" : e == null ? "0" : String.valueOf(e.status),
                            "count_down", e != null && e.status == 1 ? String.valueOf(e.deadline - Db.secs()) : ""),
                    "task", brief(db.tasks, x -> x != t && x.cate.equals(t.cate)),
                    "nearby", brief(db.tasks, x -> x != t && x.area.equals(t.area)),
                    "shop", shop, "coupons", coupons);
        });
        s.on("Task/collection", r -> {
            User u = me(db, r);
            Task t = task(db, r.p("id"));
            Fav f = Db.find(db.taskFavs, x -> x.uid.equals(u.id) && x.rid.equals(t.id));
            if (f == null) {
                f = new Fav();
                f.id = db.nid("taskFavs");
                f.uid = u.id;
                f.rid = t.id;
                db.taskFavs.add(f);
            }
            return f.id;
        });
        s.on("Task/cancelcollection", r -> {
            List<String> ids = Arrays.asList(r.p("id").split(","));
            db.taskFavs.removeIf(f -> ids.contains(f.id));
            return null;
        });
        s.on("Task/immediate", r -> {
            User u = me(db, r);
            Task t = task(db, r.p("id"));
            Exec old = latest(db, u.id, t.id);
            if (old != null && old.status != 5) throw new Fail(201, "您已领取过该任务");
            if (expired(t)) throw new Fail(201, "任务已过期");
            if (t.max_num.equals("0")) throw new Fail(201, "任务已抢光");
            if (!t.max_num.isEmpty()) t.max_num = String.valueOf(Integer.parseInt(t.max_num) - 1);
            return db.addExec(u.id, t.id, 1).id;
        });
        s.on("Task/addtask", r -> {
            Exec e = own(db, r, "id");
            if (e.status != 1) throw new Fail(201, "当前状态不能提交");
            e.photos = db.saveImages(r.p("photo"));
            e.remarks = r.p("remarks");
            e.status = 2;
            return null;
        });
        s.on("Task/submitDetails", r -> {
            Exec e = own(db, r, "rrid");
            JsonArray img = new JsonArray();
            for (String p : e.photos) img.add(o("photo", p, "type", String.valueOf(e.status)));
            return o("id", e.id, "rid", e.rid, "num", String.valueOf(e.photos.size()), "remarks", e.remarks,
                    "type", String.valueOf(e.status), "img", img, "recommend_label", new JsonArray());
        });
        s.on("Task/myretask", r -> {
            Exec old = own(db, r, "id");
            Task t = task(db, old.rid);
            if (old.status != 4) throw new Fail(201, "当前状态不能重新申请");
            if (expired(t)) throw new Fail(201, "任务已过期");
            db.execs.remove(old);
            Exec e = db.addExec(old.uid, t.id, 1);
            return BackendServer.Res.json(o("code", 200, "msg", "操作成功", "content", e.id, "img_num", t.img_num));
        });
        s.on("Task/taskgiveup", r -> {
            Exec e = latest(db, me(db, r).id, r.p("rid"));
            if (e == null || e.status != 1) throw new Fail(201, "没有进行中的任务");
            e.status = 5;
            Task t = db.task(e.rid);
            if (!t.max_num.isEmpty()) t.max_num = String.valueOf(Integer.parseInt(t.max_num) + 1);
            return null;
        });
        s.on("Task/mytask", r -> {
            User u = me(db, r);
            int tab = r.i("type", 0);
            JsonArray a = new JsonArray();
            for (int k = db.execs.size() - 1; k >= 0; k--) {
                Exec e = db.execs.get(k);
                if (!e.uid.equals(u.id) || !(tab == 0 || e.status == tab || tab == 5 && e.status == 6)) continue;
                Task t = db.task(e.rid);
                long end = 0;
                try {
                    end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t.end_time).getTime() / 1000;
                } catch (java.text.ParseException ignored) {
                }
                a.add(o("id", e.id, "rid", t.id, "name", t.name, "thumbnail", t.thumbnail, "dtype", t.type,
                        "label", t.label, "type", String.valueOf(e.status),
                        "count_down", e.status == 1 ? String.valueOf(e.deadline - Db.secs()) : "",
                        "end_time", String.valueOf(end), "img_num", t.img_num, "min_price", t.min_price,
                        "max_price", t.max_price));
            }
            return a;
        });
        s.on("Task/mycollect", r -> {
            User u = me(db, r);
            JsonArray a = new JsonArray();
            for (Fav f : db.taskFavs) {
                if (f.uid.equals(u.id) && db.task(f.rid) != null) {
                    JsonObject t = tree(db.task(f.rid));
                    t.addProperty("collectId", f.id);
                    a.add(t);
                }
            }
            return a;
        });
        s.on("Task/tasksee", r -> {
            JsonArray a = new JsonArray();
            for (String c : new String[]{"光线充足", "画面清晰", "正面拍摄", "包含门头"}) a.add(o("content", c));
            return a;
        });
        s.on("Share/addsharerand", r -> {
            User u = me(db, r);
            task(db, r.p("id"));
            db.shares.add(Db.row("uid", u.id, "id", r.p("id"), "randid", r.p("randid"), "credited", "0"));
            return o("randid", r.p("randid"));
        });
        s.on("Share/index", r -> {
            Task t = task(db, r.p("id"));
            for (Map<String, String> sh : db.shares) {
                if (sh.get("id").equals(t.id) && sh.get("uid").equals(r.p("userid"))
                        && sh.get("randid").equals(r.p("randid")) && sh.get("credited").equals("0")) {
                    sh.put("credited", "1");
                    reward(db, db.user(sh.get("uid")), t, "分享奖励");
                }
            }
            return BackendServer.Res.html("<h3>" + t.name + "</h3><img src=\"" + t.cover + "\"/>" + t.content);
        });
        s.on("Sowing/index", r -> {
            User u = db.user(r.p("uid"));
            Exec e = db.exec(r.p("rrid"));
            if (u == null || e == null || !e.uid.equals(u.id)) return BackendServer.Res.html("<p>请先登录</p>");
            if (e.status == 6) return BackendServer.Res.html("<p>奖励已领取</p>");
            if (e.status != 3) return BackendServer.Res.html("<p>任务尚未审核通过</p>");
            e.status = 6;
            String n = reward(db, u, db.task(e.rid), "任务奖励");
            return BackendServer.Res.html("<p>恭喜获得" + n + "</p><script>alert('" + n + "');</script>");
        });
        s.on("Sowing/smsselect", r -> msgs(db, r.p("uid"), "0"));
        s.on("Task/smslist", r -> msgs(db, me(db, r).id, "1"));
        s.on("Task/smslistdelete", r -> {
            List<String> ids = Arrays.asList(r.p("id").split(","));
            // The request names no user: only personal messages go; one for everyone (uid "") stays.
            db.msgs.removeIf(m -> ids.contains(m.id) && !m.uid.isEmpty());
            return null;
        });
        s.on("Taskhistory/index", r -> {
            JsonArray a = new JsonArray();
            for (Db.Theme th : db.themes) {
                JsonObject o = tree(th);
                o.addProperty("start_time", Db.time(Long.parseLong(th.start_time) * 1000).substring(0, 10));
                o.addProperty("end_time", Db.time(Long.parseLong(th.end_time) * 1000).substring(0, 10));
                a.add(o);
            }
            return a;
        });
        s.on("Taskhistory/historylabel", r -> {
            List<Db.Named> a = new ArrayList<>();
            for (Db.Named n : db.themeLabels) if (n.type.equals(r.p("themeid"))) a.add(n);
            return a;
        });
        s.on("Taskhistory/historydetails", r -> {
            Db.Theme th = Db.find(db.themes, x -> x.id.equals(r.p("themeid")));
            if (th == null) throw new Fail(201, "主题不存在");
            JsonArray details = new JsonArray(), counts = new JsonArray(), days = new JsonArray();
            int num = 0, pv = 0, ip = 0, mins = 0;
            Map<String, Integer> views = new TreeMap<>();
            for (HistTask h : db.histTasks) {
                if (!h.themeid.equals(th.id) || !r.p("labelid").isEmpty() && !h.labelid.equals(r.p("labelid"))) continue;
                details.add(o("id", h.id, "name", h.name, "thumbnail", h.thumbnail, "tasknum", h.tasknum, "pv", h.pv,
                        "ipnum", h.ipnum, "date", h.date, "type", h.type));
                num += Integer.parseInt(h.tasknum);
                pv += Integer.parseInt(h.pv);
                ip += Integer.parseInt(h.ipnum);
                mins += Integer.parseInt(h.tasknum) * Integer.parseInt(h.date);
                views.merge(h.end_time.substring(0, 10), Integer.parseInt(h.pv), Integer::sum);
            }
            for (Map.Entry<String, Integer> v : views.entrySet()) {
                counts.add(o("countid", String.valueOf(v.getValue())));
                days.add(o("create_time", v.getKey().substring(5)));
            }
            return o("theme", th, "chart", o("table_number", counts, "table_titme", days, "num", String.valueOf(num),
                    "pv", String.valueOf(pv), "date", String.valueOf(num == 0 ? 0 : Math.round((double) mins / num)),
                    "ipnum", String.valueOf(ip)), "details", details);
        });
        s.on("Taskhistory/details", r -> {
            HistTask h = Db.find(db.histTasks, x -> x.id.equals(r.p("rid")));
            if (h == null) throw new Fail(201, "任务不存在");
            JsonArray img = new JsonArray();
            for (int k = 1; k <= 3; k++) img.add(o("photourl", Db.image("hist" + h.id + "_" + k), "name", "用户" + k));
            return o("details", h, "statistics", o("num", h.tasknum, "pv", h.pv, "date", h.date, "ipnum", h.ipnum),
                    "img", img);
        });
    }

    /** Credits a task's reward (gold, diamonds or a coupon) and gives its amount. */
    static String reward(Db db, User u, Task t, String why) {
        int n = (int) Double.parseDouble(t.max_price);
        if (t.type.equals("1") || t.type.equals("2")) {
            if (t.type.equals("1")) u.gold += n;
            else u.balance += n;
            db.addLedger(u.id, t.type.equals("1") ? "gold" : "diamond", why, String.valueOf(n), true);
            return String.valueOf(n);
        }
        db.addCoupon(u.id, t.couponsmoney, Integer.parseInt(t.couponsquota));
        return t.couponsmoney;
    }

    static List<Msg> msgs(Db db, String uid, String type) {
        List<Msg> a = new ArrayList<>();
        for (int k = db.msgs.size() - 1; k >= 0; k--) {
            Msg m = db.msgs.get(k);
            if (m.type.equals(type) && (m.uid.equals(uid) || type.equals("0") && m.uid.isEmpty())) a.add(m);
        }
        return a;
    }
}
