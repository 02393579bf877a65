// Stand-in of the app's backend, for tests: circle posts, comments, praises, collections, follows, topics, share page.
package com.share.sharead.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.share.sharead.backend.BackendServer.Fail;
import com.share.sharead.backend.BackendServer.Req;
import com.share.sharead.backend.Db.Comment;
import com.share.sharead.backend.Db.Named;
import com.share.sharead.backend.Db.Post;
import com.share.sharead.backend.Db.Topic;
import com.share.sharead.backend.Db.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static com.share.sharead.backend.BackendServer.o;
import static com.share.sharead.backend.BackendServer.ok;
import static com.share.sharead.backend.LoginRoutes.me;

final class CircleRoutes {
    private CircleRoutes() {
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String flag(Set<String> set, String uid, String id) {
        return set.contains(uid + ":" + id) ? "1" : "0";
    }

    static int count(Set<String> set, String id) {
        int n = 0;
        for (String k : set) if (k.endsWith(":" + id)) n++;
        return n;
    }

    static String topicTitle(Db db, Post p) {
        Topic t = Db.find(db.topics, x -> x.id.equals(p.topicid));
        if (t != null) return t.title;
        Named tag = p.labels.isEmpty() ? null : Db.find(db.tags, x -> x.id.equals(p.labels.get(0)));
        return tag == null ? "" : tag.name;
    }

    /** A post as CircleInfo, seen by viewer uid. */
    static JsonObject post(Db db, Post p, String uid) {
        User a = db.user(p.uid);
        int comments = 0;
        for (Comment c : db.comments) if (c.cid.equals(p.id)) comments++;
        return o("id", p.id, "uid", p.uid, "username", a.name, "head_img", a.head_img, "create_time", date(p.time),
                "topictitle", topicTitle(db, p), "value", p.value, "images", p.images,
                "comments_count", String.valueOf(comments), "if_collection", flag(db.postFavs, uid, p.id),
                "if_praise", flag(db.praises, uid, p.id), "praise_count", String.valueOf(count(db.praises, p.id)),
                "share", String.valueOf(p.share));
    }

    /** Visible posts (not of users the viewer blocked) matching the filter, newest first, paged by p/page_count. */
    static JsonArray posts(Db db, Req r, String uid, Predicate<Post> filter) {
        List<Post> ps = new ArrayList<>();
        for (Post p : db.posts) {
            if (filter.test(p) && !db.blacklist.containsKey(uid + ":" + p.uid) && db.user(p.uid) != null) ps.add(p);
        }
        ps.sort((x, y) -> x.time != y.time ? Long.compare(y.time, x.time) : Integer.parseInt(y.id) - Integer.parseInt(x.id));
        int size = r.i("page_count", 1000), from = (Math.max(1, r.i("p", 1)) - 1) * size;
        JsonArray a = new JsonArray();
        for (int k = from; k < ps.size() && k < from + size; k++) a.add(post(db, ps.get(k), uid));
        return a;
    }

    static Post find(Db db, String id) {
        Post p = db.post(id);
        if (p == null) throw new Fail(201, "帖子不存在");
        return p;
    }

    static Topic topic(Db db, String id) {
        Topic t = Db.find(db.topics, x -> x.id.equals(id));
        if (t == null) throw new Fail(201, "话题不存在");
        return t;
    }

    static int votes(Db db, String tid, String v) {
        int n = 0;
        for (String k : db.topicVotes.keySet()) if (k.endsWith(":" + tid) && db.topicVotes.get(k).equals(v)) n++;
        return n;
    }

    /** A topic's heat: its posts and its votes. */
    static int heat(Db db, Topic t) {
        int n = votes(db, t.id, "1") + votes(db, t.id, "2");
        for (Post p : db.posts) if (p.topicid.equals(t.id)) n++;
        return n;
    }

    static JsonObject topicJson(Db db, Topic t) {
        JsonObject o = o("id", t.id, "title", t.title, "contents", t.contents, "img", t.img);
        if (t.type.equals("1")) {
            o.addProperty("praise_name", t.praise_name);
            o.addProperty("stamp_name", t.stamp_name);
            o.addProperty("praise_count", String.valueOf(votes(db, t.id, "1")));
            o.addProperty("stamp_count", String.valueOf(votes(db, t.id, "2")));
        }
        return o;
    }

    static boolean toggle(Set<String> set, String key) {
        if (set.remove(key)) return false;
        set.add(key);
        return true;
    }

    static Post publish(Db db, Req r, String topicid) {
        User u = me(db, r);
        Post p = db.addPost(u.id, r.p("value"));
        p.topicid = topicid;
        for (String l : r.p("label").split(",")) if (!l.trim().isEmpty()) p.labels.add(l.trim());
        p.images.addAll(db.saveImages(r.p("images")));
        return p;
    }

    static void vote(Db db, Req r, String v) {
        User u = me(db, r);
        Topic t = topic(db, r.p("mainid"));
        if (db.topicVotes.containsKey(u.id + ":" + t.id)) throw new Fail(201, "您已经投过票了");
        db.topicVotes.put(u.id + ":" + t.id, v);
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.on("Circle/label_list", r -> db.tags);
        s.on("Circle/circle_list", r -> posts(db, r, r.p("uid"), p -> p.value.contains(r.p("name"))
                && (r.p("label_id").isEmpty() || p.labels.contains(r.p("label_id")))));
        s.on("circle/user_focus_circle", r -> {
            String uid = me(db, r).id;
            return posts(db, r, uid, p -> db.follows.contains(uid + ":" + p.uid));
        });
        s.on("circle/circle_detail", r -> {
            Post p = find(db, r.p("circle_id"));
            String uid = r.p("uid");
            JsonObject o = post(db, p, uid);
            o.addProperty("if_focus", flag(db.follows, uid, p.uid));
            List<Named> labels = new ArrayList<>();
            for (Named t : db.tags) if (p.labels.contains(t.id)) labels.add(t);
            o.add("label_list", BackendServer.GSON.toJsonTree(labels));
            JsonArray list = new JsonArray();
            for (Comment c : db.comments) {
                if (!c.cid.equals(p.id) || !c.comments_id.equals("0")) continue;
                JsonObject top = comment(db, c);
                JsonArray two = new JsonArray();
                for (Comment x : db.comments) if (x.comments_id.equals(c.id)) two.add(comment(db, x));
                top.add("two_comments", two);
                list.add(top);
            }
            o.add("comments_list", list);
            return o;
        });
        s.on("Circle/add_circle", r -> post(db, publish(db, r, ""), r.p("uid")));
        s.on("circle/focus_user", r -> {
            User u = me(db, r);
            if (u.id.equals(r.p("focus_id")) || db.user(r.p("focus_id")) == null) throw new Fail(201, "不能关注该用户");
            return toggle(db.follows, u.id + ":" + r.p("focus_id")) ? "1" : "0";
        });
        s.on("Circle/user_collection", r -> {
            User u = me(db, r);
            return toggle(db.postFavs, u.id + ":" + find(db, r.p("circle_id")).id) ? "1" : "0";
        });
        s.on("Circle/user_praise", r -> {
            User u = me(db, r);
            Post p = find(db, r.p("circle_id"));
            toggle(db.praises, u.id + ":" + p.id);
            return String.valueOf(count(db.praises, p.id));
        });
        s.on("Circle/praise_share", r -> String.valueOf(++find(db, r.p("circle_id")).share));
        s.on("circle/add_comments", r -> {
            User u = me(db, r);
            Post p = find(db, r.p("circle_id"));
            if (r.p("value").trim().isEmpty()) throw new Fail(201, "评论内容不能为空");
            String parent = r.p("comments_id").isEmpty() ? "0" : r.p("comments_id");
            return comment(db, db.addComment(u.id, p.id, r.p("value"), parent, r.p("a_uid")));
        });
        s.on("circle/user_detail", r -> {
            User target = db.user(r.p("user_id"));
            if (target == null) throw new Fail(201, "用户不存在");
            String uid = r.p("uid");
            return o("head_img", target.head_img, "username", target.name, "if_focus", flag(db.follows, uid, target.id),
                    "circle_list", posts(db, r, uid, p -> p.uid.equals(target.id)));
        });
        s.on("circle/my_circle", r -> {
            String uid = me(db, r).id;
            return posts(db, r, uid, p -> p.uid.equals(uid));
        });
        s.on("circle/my_dynamic", r -> {
            String uid = me(db, r).id;
            return posts(db, r, uid, p -> p.uid.equals(uid));
        });
        s.on("Circle/my_collection", r -> {
            String uid = me(db, r).id;
            return posts(db, r, uid, p -> db.postFavs.contains(uid + ":" + p.id));
        });
        s.on("circle/report", r -> {
            User u = me(db, r);
            db.reports.add(Db.row("uid", u.id, "circle_id", find(db, r.p("circle_id")).id, "argument", r.p("argument")));
            return ok("举报成功", null);
        });
        s.on("circle/addblacklist", r -> {
            User u = me(db, r);
            if (db.user(r.p("bid")) == null || u.id.equals(r.p("bid"))) throw new Fail(201, "不能拉黑该用户");
            db.blacklist.put(u.id + ":" + r.p("bid"), System.currentTimeMillis());
            db.follows.remove(u.id + ":" + r.p("bid"));
            return ok("已加入黑名单", "ok");
        });
        s.on("topic/index", r -> {
            JsonArray a = new JsonArray();
            for (Topic t : db.topics) if (t.type.equals(r.p("type"))) a.add(topicJson(db, t));
            return a;
        });
        s.on("topic/topiclist", r -> {
            Topic t = topic(db, r.p("mainid"));
            String uid = r.p("uid");
            JsonArray list = posts(db, r, uid, p -> p.topicid.equals(t.id));
            JsonObject o = o("newcircle", topicJson(db, t), "list", list);
            if (t.type.equals("1")) {
                JsonArray goods = new JsonArray();
                Topic hot = null;
                for (Topic x : db.topics) if (x != t && (hot == null || heat(db, x) > heat(db, hot))) hot = x;
                if (hot != null) {
                    goods.add(o("id", hot.id, "type", hot.type, "heat", "热度" + heat(db, hot),
                            "contents", hot.title, "img", hot.img));
                }
                for (int k = 0; k < list.size() && k < 3; k++) {
                    JsonObject p = list.get(k).getAsJsonObject();
                    goods.add(o("id", p.get("id"), "type", t.type, "contents", t.title, "img", p.get("images"),
                            "value", p.get("value"), "comments_count", p.get("comments_count"),
                            "is_collection", p.get("if_collection"), "if_praise", p.get("if_praise"),
                            "praise_count", p.get("praise_count")));
                }
                o.add("goods", goods);
            }
            return o;
        });
        s.on("topic/add_circle", r -> post(db, publish(db, r, topic(db, r.p("mainid")).id), r.p("uid")));
        s.on("topic/user_praise", r -> {
            vote(db, r, "1");
            return ok("投票成功", "ok");
        });
        s.on("topic/user_stamp", r -> {
            vote(db, r, "2");
            return ok("投票成功", "ok");
        });
        s.on("/tiezi", r -> {
            Post p = find(db, r.p("circle_id"));
            StringBuilder b = new StringBuilder("<h3>" + db.user(p.uid).name + "</h3><p>" + p.value + "</p>");
            for (String img : p.images) b.append("<img src=\"").append(img).append("\"/>");
            return BackendServer.Res.html(b.toString());
        });
    }

    static JsonObject comment(Db db, Comment c) {
        User u = db.user(c.uid), a = db.user(c.a_uid);
        return o("id", c.id, "uid", c.uid, "username", u.name, "head_img", u.head_img, "create_time", date(c.time),
                "value", c.value, "comments_id", c.comments_id, "a_username", a == null ? "" : a.name);
    }
}
