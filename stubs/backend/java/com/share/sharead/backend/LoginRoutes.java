// Stand-in of the app's backend, for tests: login, user profile and app-level (splash, version, texts) endpoints.
package com.share.sharead.backend;

import com.share.sharead.backend.BackendServer.Fail;
import com.share.sharead.backend.BackendServer.Req;
import com.share.sharead.backend.Db.User;

import java.util.Collections;
import java.util.Comparator;

import static com.share.sharead.backend.BackendServer.o;

final class LoginRoutes {
    private LoginRoutes() {
    }

    /** The user named by the request's uid (or the given key), else code 300. */
    static User me(Db db, Req r, String key) {
        User u = db.user(r.p(key));
        if (u == null) throw new Fail(300, "请先登录");
        return u;
    }

    static User me(Db db, Req r) {
        return me(db, r, "uid");
    }

    static void register(BackendServer s) {
        Db db = s.db();
        s.on("Login/code", r -> {
            if (r.p("phone").length() != 11) throw new Fail(201, "手机号格式不正确");
            String code = String.valueOf(100000 + (int) (Math.random() * 900000));
            db.smsCodes.put(r.p("phone"), code);
            return code;
        });
        s.on("Login/signup", r -> {
            if (db.userByPhone(r.p("phone")) != null) throw new Fail(201, "该手机号已注册");
            if (r.p("pwd").isEmpty()) throw new Fail(201, "密码不能为空");
            return db.addUser(r.p("phone"), r.p("pwd")).id;
        });
        s.on("Login/signin", r -> {
            User u = db.userByPhone(r.p("phone"));
            if (u == null) throw new Fail(201, "该手机号未注册");
            if (!u.pwd.equals(r.p("pwd"))) throw new Fail(201, "密码错误");
            return u.id;
        });
        s.on("Login/forgetpwd", r -> {
            User u = db.userByPhone(r.p("phone"));
            if (u == null) throw new Fail(201, "该手机号未注册");
            if (u.pwd.equals(r.p("pwd"))) throw new Fail(202, "新密码不能与旧密码相同");
            u.pwd = r.p("pwd");
            return null;
        });
        s.on("Login/editpwd", r -> {
            User u = me(db, r, "id");
            if (!u.pwd.equals(r.p("pwd"))) throw new Fail(201, "原密码错误");
            if (!r.p("newpwd").equals(r.p("renewpwd"))) throw new Fail(201, "两次密码不一致");
            u.pwd = r.p("newpwd");
            return null;
        });
        s.on("Login/editphone", r -> {
            User u = me(db, r, "id");
            if (db.userByPhone(r.p("phone")) != null) throw new Fail(201, "该手机号已被使用");
            u.phone = r.p("phone");
            return null;
        });
        s.on("Xinlogin/wxlogin", r -> {
            User u = r.p("openid").isEmpty() ? null : Db.find(db.users, x -> x.openid.equals(r.p("openid")));
            return u == null ? o("status", "0") : o("status", "1", "id", u.id, "phone", u.phone);
        });
        s.on("Xinlogin/wxbangphone", r -> {
            User u = db.userByPhone(r.p("phone"));
            if (u == null) {
                u = db.addUser(r.p("phone"), "");
                if (!r.p("name").isEmpty()) u.name = r.p("name");
            }
            u.openid = r.p("openid");
            return o("id", u.id, "phone", u.phone);
        });
        s.on("Xinlogin/phonebang", r -> {
            User u = db.userByPhone(r.p("phone"));
            if (u == null) throw new Fail(201, "该手机号未注册");
            u.openid = r.p("openid");
            return null;
        });
        s.on("Task/mysafe", r -> me(db, r));
        s.on("Task/myname", r -> {
            User u = me(db, r);
            for (User other : db.users) {
                if (other != u && r.p("name").equals(other.name)) throw new Fail(202, "该用户名已存在");
            }
            u.name = r.p("name");
            return null;
        });
        s.on("Task/uploadHeadimg", r -> {
            me(db, r).head_img = db.saveImage(r.p("content"));
            return null;
        });
        s.on("Task/useragreement", r -> o("content", db.texts.get("agreement"), "privacycontent", db.texts.get("privacy")));
        s.on("Task/viewmysafe", r -> o("content", db.texts.get("about")));
        s.on("Index/start", r -> o("conduct", db.texts.get("splash")));
        s.on("New/index", r -> db.versions);
        s.on("Address/index", r -> {
            double lat = Double.parseDouble(r.p("latitude")), lng = Double.parseDouble(r.p("longitude"));
            Db.City c = Collections.min(db.cities, Comparator.comparingDouble(
                    x -> Math.hypot(x.lat - lat, (x.lng - lng) * Math.cos(Math.toRadians(lat)))));
            return o("msg", o("city", c.name));
        });
        s.on("/register", r -> {
            User inviter = db.user(r.seg("id"));
            if (!r.p("phone").isEmpty()) {
                if (db.userByPhone(r.p("phone")) != null) return page("该手机号已注册");
                db.addUser(r.p("phone"), r.p("pwd"));
                if (inviter != null) {
                    inviter.balance += 10;
                    db.addLedger(inviter.id, "diamond", "邀请奖励", "10", true);
                }
                return page("注册成功");
            }
            return BackendServer.Res.html("<h3>" + (inviter == null ? "" : inviter.name) + "邀请你加入</h3>"
                    + "<form method=\"post\"><input name=\"phone\" placeholder=\"手机号\"/>"
                    + "<input name=\"pwd\" type=\"password\" placeholder=\"密码\"/><button>注册</button></form>");
        });
    }

    /** A page whose script reports msg through alert(), as the app's WebViews expect. */
    static BackendServer.Res page(String msg) {
        return BackendServer.Res.html("<p>" + msg + "</p><script>alert('" + msg + "');</script>");
    }
}
