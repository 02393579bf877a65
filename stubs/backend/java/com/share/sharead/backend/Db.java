// Stand-in of the app's backend, for tests: its in-memory data store, seed data and image helpers.
package com.share.sharead.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Entities are plain classes whose public non-transient fields are also their JSON keys. Relations that are
 * only yes/no are sets of "uid:id" strings. Seed (reset() restores it):
 * users 1 小明 13800000001 / 2 王老板 13800000002 (merchant, store 1) / 3 小红 13800000003, password 123456.
 */
public final class Db {
    public static final String HOST = "http://api.appserver.example";
    public static final String PWD = "123456";

    public static class User {
        public String id, name, head_img, phone;
        public int gold, balance;
        public transient String pwd, openid = "";
    }

    /** A line of a gold ("gold"), diamond ("diamond") or shop ("store") ledger; status "1" income, "2" expense. */
    public static class Ledger {
        public String id, name, price, status, create_time;
        public transient String uid, kind;
    }

    /** Task types, circle tags ("1" = hot), goods types, theme labels (type = theme id). */
    public static class Named {
        public String id, name, type;
    }

    public static class Task {
        public String id, name, thumbnail, cover, type, max_num, min_price, max_price, couponsmoney = "0",
                couponsquota = "0", end_time, examine_time = "3", content, img_num = "1";
        public String[] label;
        public transient String tgenre, cate, area = "全国";
        public transient long created = System.currentTimeMillis();
    }

    /** A task execution; status 1 executing, 2 review, 3 approved, 4 rejected, 5 given up/expired, 6 prize claimed. */
    public static class Exec {
        public String id, uid, rid, remarks = "";
        public int status = 1;
        public List<String> photos = new ArrayList<>();
        public long deadline;
    }

    public static class Fav {
        public String id, uid, rid;
    }

    public static class Theme {
        public String id, name, imgurl, content, start_time, end_time;
    }

    public static class HistTask {
        public String id, name, thumbnail, cover, content, end_time, examine_time = "3", type = "1", tasknum,
                pv, ipnum, date;
        public String[] label;
        public transient String themeid, labelid;
    }

    /** type "0" system (uid "" = everyone), "1" task message. */
    public static class Msg {
        public String id, rid = "", rrid = "", status = "0", title, content, create_time;
        public transient String uid, type;
    }

    public static class Card {
        public String id, name, identity, bank_card, kh_bank, kh_other_bank, address;
        public transient String uid;
    }

    public static class Post {
        public String id, uid, topicid = "", value;
        public List<String> images = new ArrayList<>(), labels = new ArrayList<>();
        public int share;
        public long time = System.currentTimeMillis();
    }

    /** comments_id "0" = top level, else the top-level comment it answers; a_uid the user replied to. */
    public static class Comment {
        public String id, uid, cid, comments_id = "0", a_uid = "", value;
        public long time = System.currentTimeMillis();
    }

    /** type "1" topic (pro/con), "2" activity. */
    public static class Topic {
        public String id, type, title, contents, praise_name = "", stamp_name = "";
        public List<String> img = new ArrayList<>();
    }

    public static class Pic {
        public String id, title;
    }

    /** status "1" on sale, "0" warehouse; type "1" in-app detail, else turl in a WebView. */
    public static class Goods {
        public String id, store_id, type_id, name, intro = "", money, freight = "0", type = "1", turl = "",
                status = "1";
        public int inventory = 100, sell, iscoupons;
        public List<Pic> images = new ArrayList<>(), values = new ArrayList<>();
    }

    public static class Cart {
        public String id, uid, gid;
        public int goods_count;
        public boolean buyNow;
    }

    public static class Address {
        public String id, username, phone, province, city, county, address_name, status = "0";
        public transient String uid;
    }

    public static class Coupon {
        public int acid, quota, discounttype = 1;
        public String money, sid = "0", startTime, endTime;
        public transient String uid;
        public transient boolean used;
    }

    public static class Item {
        public String goods_id, name, img, money;
        public int count;
    }

    /** Order status: see backend-api.md (1 unpaid, 2 paid, 3 shipped, 4 received, 5..16 return/exchange). */
    public static class Order {
        public String id, uid, store_id, user_name = "", tel = "", province = "", city = "", county = "",
                content = "", logistics = "", logistics_s = "", why = "";
        public List<Item> items = new ArrayList<>();
        public double goods_money, freight, money, coupons;
        public int status = 1, gold, balance, couponsid;
        public long created = System.currentTimeMillis(), paid;
        /** {status, time, logistics_s}, oldest first. */
        public List<String[]> events = new ArrayList<>();
    }

    /** status "1" applying, "2" approved, "3" rejected. */
    public static class Store {
        public String id, uid, store_name, store_explain = "", logo, status = "1", realname = "", identy_card = "",
                cate = "", remark = "";
        public double money;
    }

    public final List<User> users = new ArrayList<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Ledger> ledgers = new ArrayList<>();
    public final List<Named> taskTypes = new ArrayList<>(), tags = new ArrayList<>(), goodsTypes = new ArrayList<>(),
            themeLabels = new ArrayList<>();
    public final List<Task> tasks = new ArrayList<>();
    public final List<Exec> execs = new ArrayList<>();
    public final List<Fav> taskFavs = new ArrayList<>();
    public final List<Theme> themes = new ArrayList<>();
    public final List<HistTask> histTasks = new ArrayList<>();
    public final List<Msg> msgs = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Topic> topics = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();
    public final List<String> banners = new ArrayList<>();
    public final List<Cart> cart = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Store> stores = new ArrayList<>();
    /** "uid:id" relations; topicVotes maps "uid:topic" to "1" pro / "2" con, blacklist "uid:bid" to its time. */
    public final Set<String> praises = new LinkedHashSet<>(), postFavs = new LinkedHashSet<>(),
            follows = new LinkedHashSet<>(), goodsFavs = new LinkedHashSet<>();
    public final Map<String, String> topicVotes = new HashMap<>();
    public final Map<String, Long> blacklist = new LinkedHashMap<>();
    /** Loose records: feedback, reports, withdrawals, share tokens, promotions. */
    public final List<Map<String, String>> feedback = new ArrayList<>(), reports = new ArrayList<>(),
            withdrawals = new ArrayList<>(), shares = new ArrayList<>(), promotions = new ArrayList<>();
    public final Map<String, String> texts = new HashMap<>();
    public final List<Map<String, String>> versions = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> seqs = new HashMap<>();

    public String nid(String table) {
        int n = seqs.getOrDefault(table, 0) + 1;
        seqs.put(table, n);
        return String.valueOf(n);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static long secs() {
        return System.currentTimeMillis() / 1000;
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    public static String image(String name) {
        return HOST + "/img/" + name + ".png";
    }

    static <T> T find(List<T> list, java.util.function.Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    public User user(String id) {
        return find(users, u -> u.id.equals(id));
    }

    public User userByPhone(String phone) {
        return find(users, u -> u.phone.equals(phone));
    }

    public Task task(String id) {
        return find(tasks, t -> t.id.equals(id));
    }

    public Exec exec(String id) {
        return find(execs, e -> e.id.equals(id));
    }

    public Post post(String id) {
        return find(posts, p -> p.id.equals(id));
    }

    public Goods goods(String id) {
        return find(goods, g -> g.id.equals(id));
    }

    public Order order(String id) {
        return find(orders, o -> o.id.equals(id));
    }

    public Store storeOf(String uid) {
        return find(stores, s -> s.uid.equals(uid));
    }

    public User addUser(String phone, String pwd) {
        User u = new User();
        u.id = nid("user");
        u.phone = phone;
        u.pwd = pwd;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.head_img = image("head" + u.id);
        users.add(u);
        return u;
    }

    /** tgenre "1" photo, "2" share, "3" topic; type "1" gold, "2" diamond, else coupon. */
    public Task addTask(String name, String tgenre, String type) {
        Task t = new Task();
        t.id = nid("task");
        t.name = name;
        t.tgenre = tgenre;
        t.type = type;
        t.cate = String.valueOf(1 + tasks.size() % 3);
        t.thumbnail = image("task" + t.id);
        t.cover = image("cover" + t.id);
        t.label = new String[]{"拍照", "简单"};
        t.max_num = "20";
        t.min_price = "10";
        t.max_price = "50";
        t.end_time = time(System.currentTimeMillis() + 30L * 86400000);
        t.content = "<p>" + name + "：按要求拍摄清晰照片并上传。</p><img src=\"/img/content" + t.id + ".png\"/>";
        tasks.add(t);
        return t;
    }

    public Exec addExec(String uid, String rid, int status) {
        Exec e = new Exec();
        e.id = nid("exec");
        e.uid = uid;
        e.rid = rid;
        e.status = status;
        e.deadline = secs() + 7200;
        execs.add(e);
        return e;
    }

    /** The reviewer's verdict on a submitted execution: 3 approved or 4 rejected, with a task message. */
    public void review(String execId, boolean pass) {
        Exec e = exec(execId);
        e.status = pass ? 3 : 4;
        addMsg(e.uid, "1", pass ? "3" : "4", pass ? "任务审核通过" : "任务审核未通过",
                task(e.rid).name + (pass ? "已通过审核，请领取奖励" : "未通过审核"), e.rid, e.id);
    }

    public Msg addMsg(String uid, String type, String status, String title, String content, String rid, String rrid) {
        Msg m = new Msg();
        m.id = nid("msg");
        m.uid = uid;
        m.type = type;
        m.status = status;
        m.title = title;
        m.content = content;
        m.rid = rid;
        m.rrid = rrid;
        m.create_time = String.valueOf(secs());
        msgs.add(m);
        return m;
    }

    public void addLedger(String uid, String kind, String name, String price, boolean income) {
        Ledger l = new Ledger();
        l.id = nid("ledger");
        l.uid = uid;
        l.kind = kind;
        l.name = name;
        l.price = price;
        l.status = income ? "1" : "2";
        l.create_time = now();
        ledgers.add(l);
    }

    public Post addPost(String uid, String value, String... labels) {
        Post p = new Post();
        p.id = nid("post");
        p.uid = uid;
        p.value = value;
        p.labels.addAll(Arrays.asList(labels));
        posts.add(p);
        return p;
    }

    public Comment addComment(String uid, String cid, String value, String parent, String aUid) {
        Comment c = new Comment();
        c.id = nid("comment");
        c.uid = uid;
        c.cid = cid;
        c.value = value;
        c.comments_id = parent;
        c.a_uid = aUid;
        comments.add(c);
        return c;
    }

    public Goods addGoods(String storeId, String typeId, String name, String money) {
        Goods g = new Goods();
        g.id = nid("goods");
        g.store_id = storeId;
        g.type_id = typeId;
        g.name = name;
        g.money = money;
        g.intro = name + "，品质保证";
        g.images.add(pic(image("goods" + g.id)));
        g.values.add(pic(image("detail" + g.id)));
        goods.add(g);
        return g;
    }

    Pic pic(String url) {
        Pic p = new Pic();
        p.id = nid("pic");
        p.title = url;
        return p;
    }

    public Address addAddress(String uid, String name, String phone, boolean isDefault) {
        Address a = new Address();
        a.id = nid("address");
        a.uid = uid;
        a.username = name;
        a.phone = phone;
        a.province = "北京市";
        a.city = "北京市";
        a.county = "朝阳区";
        a.address_name = "建国路88号";
        a.status = isDefault ? "1" : "0";
        addresses.add(a);
        return a;
    }

    public Coupon addCoupon(String uid, String money, int quota) {
        Coupon c = new Coupon();
        c.acid = Integer.parseInt(nid("coupon"));
        c.uid = uid;
        c.money = money;
        c.quota = quota;
        c.startTime = time(System.currentTimeMillis() - 86400000L).substring(0, 10);
        c.endTime = time(System.currentTimeMillis() + 30 * 86400000L).substring(0, 10);
        coupons.add(c);
        return c;
    }

    /** An order of one goods line for uid, to the goods' shop, in the given status (2 = paid). */
    public Order addOrder(String uid, String goodsId, int count, int status) {
        Goods g = goods(goodsId);
        Order o = new Order();
        o.id = nid("order");
        o.uid = uid;
        o.store_id = g.store_id;
        Address a = find(addresses, x -> x.uid.equals(uid));
        if (a != null) setAddress(o, a);
        Item i = new Item();
        i.goods_id = g.id;
        i.name = g.name;
        i.img = g.images.isEmpty() ? "" : g.images.get(0).title;
        i.money = g.money;
        i.count = count;
        o.items.add(i);
        o.goods_money = Double.parseDouble(g.money) * count;
        o.freight = Double.parseDouble(g.freight);
        o.status = status;
        if (status >= 2) {
            o.paid = System.currentTimeMillis();
            o.money = o.goods_money + o.freight;
        }
        orders.add(o);
        return o;
    }

    void setAddress(Order o, Address a) {
        o.user_name = a.username;
        o.tel = a.phone;
        o.province = a.province;
        o.city = a.city;
        o.county = a.county;
        o.content = a.province + a.city + a.county + a.address_name;
    }

    public Store addStore(String uid, String name, String status) {
        Store s = new Store();
        s.id = nid("store");
        s.uid = uid;
        s.store_name = name;
        s.status = status;
        s.logo = image("logo" + s.id);
        stores.add(s);
        return s;
    }

    /** Saves a base64 upload (MIME line breaks and a data: prefix allowed) and gives its URL. */
    public String saveImage(String base64) {
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1).trim());
        } catch (IllegalArgumentException e) {
            b = base64.getBytes(StandardCharsets.UTF_8);
        }
        String id = nid("file") + (mime(b).equals("image/png") ? ".png" : ".jpg");
        files.put(id, b);
        return HOST + "/upload/" + id;
    }

    /** Comma-joined base64 images to URLs; "null"/empty parts are skipped. */
    public List<String> saveImages(String joined) {
        List<String> urls = new ArrayList<>();
        for (String part : joined.split(",")) {
            if (!part.trim().isEmpty() && !part.equals("null") && !part.startsWith("data:")) urls.add(saveImage(part));
        }
        return urls;
    }

    static String mime(byte[] b) {
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I') return "image/gif";
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E') return "image/webp";
        return "image/jpeg";
    }

    /** A small solid PNG whose colour follows the name. */
    static byte[] png(String name) {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040, w = 48;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < w; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                raw.writeTo(d);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** Executions past their deadline become status 5; unpaid orders past 15 minutes are cancelled. */
    void expire() {
        for (Exec e : execs) if (e.status == 1 && e.deadline < secs()) e.status = 5;
        orders.removeIf(o -> o.status == 1 && System.currentTimeMillis() - o.created > 15 * 60000L);
    }

    synchronized void reset() {
        try {
            for (Field f : Db.class.getDeclaredFields()) {
                Object v = f.get(this);
                if (v instanceof Collection) ((Collection<?>) v).clear();
                if (v instanceof Map) ((Map<?, ?>) v).clear();
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        seed();
    }

    void seed() {
        User ming = addUser("13800000001", PWD), wang = addUser("13800000002", PWD), hong = addUser("13800000003", PWD);
        ming.name = "小明";
        ming.gold = 12000;
        ming.balance = 500;
        wang.name = "王老板";
        hong.name = "小红";
        hong.gold = 300;
        addLedger(ming.id, "diamond", "任务奖励", "500", true);
        addLedger(ming.id, "gold", "任务奖励", "12000", true);

        String[] types = {"全部", "拍照", "调研", "推广"};
        for (int k = 0; k < types.length; k++) taskTypes.add(named(String.valueOf(k), types[k], ""));
        addTask("门店拍照", "1", "1").area = "北京市";
        Task t = addTask("商品陈列拍摄", "1", "2");
        t.img_num = "2";
        t.label = new String[]{"陈列", "超市", "调研"};
        addTask("分享新品活动", "2", "1").label = new String[]{"分享"};
        t = addTask("分享领优惠券", "2", "3");
        t.couponsmoney = "10";
        t.couponsquota = "100";
        addTask("早餐话题拍照", "3", "2").label = new String[]{"话题"};
        addTask("街景随手拍", "3", "1").label = new String[]{""};

        Theme th = new Theme();
        th.id = nid("theme");
        th.name = "春季门店主题";
        th.imgurl = image("theme1");
        th.content = "春季门店拍照任务回顾";
        th.start_time = String.valueOf(secs() - 60 * 86400);
        th.end_time = String.valueOf(secs() - 30 * 86400);
        themes.add(th);
        themeLabels.add(named(nid("label"), "门店", th.id));
        themeLabels.add(named(nid("label"), "商品", th.id));
        for (int k = 1; k <= 2; k++) {
            HistTask h = new HistTask();
            h.id = nid("hist");
            h.themeid = th.id;
            h.labelid = String.valueOf(k);
            h.name = k == 1 ? "春季门店拍照" : "春季新品拍摄";
            h.thumbnail = image("hist" + k);
            h.cover = image("histcover" + k);
            h.content = "<p>" + h.name + "已结束</p>";
            h.end_time = time(System.currentTimeMillis() - 30L * 86400000);
            h.label = new String[]{"拍照", "春季"};
            h.tasknum = String.valueOf(100 * k);
            h.pv = String.valueOf(1000 * k);
            h.ipnum = String.valueOf(800 * k);
            h.date = String.valueOf(15 * k);
            histTasks.add(h);
        }
        addMsg("", "0", "0", "欢迎使用", "欢迎加入，完成任务赚取金币和钻石", "", "");

        tags.add(named(nid("tag"), "美食", "1"));
        tags.add(named(nid("tag"), "旅行", "1"));
        tags.add(named(nid("tag"), "摄影", "0"));
        tags.add(named(nid("tag"), "生活", "0"));
        Post p = addPost(hong.id, "今天的早餐很丰盛", "1");
        p.images.add(image("post1"));
        p.time -= 3600000;
        addPost(wang.id, "小店新品上架，欢迎光临", "4").time -= 1800000;
        addPost(ming.id, "周末去爬山了", "2", "3").images.add(image("post3"));
        Comment c = addComment(ming.id, p.id, "看起来好好吃", "0", "");
        addComment(hong.id, p.id, "谢谢", c.id, ming.id);
        praises.add(ming.id + ":" + p.id);
        follows.add(ming.id + ":" + hong.id);
        Topic tp = addTopic("1", "早餐吃甜还是吃咸", "说说你的早餐口味");
        tp.praise_name = "甜党";
        tp.stamp_name = "咸党";
        addTopic("1", "周末宅家还是出门", "你的周末怎么过").praise_name = "宅家";
        topics.get(1).stamp_name = "出门";
        addTopic("2", "周末随手拍活动", "晒出你的周末照片赢金币");
        addPost(hong.id, "当然是甜豆花").topicid = tp.id;
        addPost(ming.id, "公园里的花开了").topicid = topics.get(2).id;
        topicVotes.put(hong.id + ":" + tp.id, "1");

        String[] gtypes = {"美食", "数码", "服饰"};
        for (String n : gtypes) goodsTypes.add(named(nid("gtype"), n, ""));
        banners.add(image("banner1"));
        banners.add(image("banner2"));
        Store s = addStore(wang.id, "老王小店", "2");
        s.store_explain = "好货不贵";
        s.money = 200;
        addGoods(s.id, "1", "坚果礼盒", "59.90").iscoupons = 1;
        addGoods(s.id, "2", "蓝牙耳机", "199.00");
        addGoods(s.id, "3", "纯棉T恤", "79.00");
        Goods g = addGoods(s.id, "1", "品牌特卖", "29.90");
        g.type = "2";
        g.turl = HOST + "/scattered/GHshare.html?id=" + g.id;
        addGoods(s.id, "2", "仓库备货", "9.90").status = "0";
        addAddress(ming.id, "小明", ming.phone, true);
        addCoupon(ming.id, "10", 50).sid = s.id;
        addOrder(ming.id, "1", 1, 2);

        texts.put("agreement", "<p>用户协议：请遵守平台规则，诚信完成任务。</p>");
        texts.put("privacy", "<p>隐私政策：我们只在提供服务所需范围内使用您的信息。</p>");
        texts.put("about", "<p>分享赚：做任务、逛圈子、买好物。</p>");
        texts.put("splash", image("splash"));
        Map<String, String> v = new LinkedHashMap<>();
        v.put("id", "1");
        v.put("name", "分享赚");
        v.put("version", "0");
        v.put("lastversion", "0");
        v.put("content", "");
        v.put("ifupgrade", "0");
        versions.add(v);
    }

    Named named(String id, String name, String type) {
        Named n = new Named();
        n.id = id;
        n.name = name;
        n.type = type;
        return n;
    }

    Topic addTopic(String type, String title, String contents) {
        Topic t = new Topic();
        t.id = nid("topic");
        t.type = type;
        t.title = title;
        t.contents = contents;
        t.img.add(image("topic" + t.id));
        topics.add(t);
        return t;
    }

    static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
        return m;
    }
}
