// Stand-in of the app's backend, for tests: its in-memory data store, seed data and image helpers.
package com.share.sharead.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
 * only yes/no are sets of "uid:id" strings. Seed (reset() restores it): stubs/backend/resources/seed.json, /seed.json
 * on the test classpath; its keys are Db's field names, its times fixed (past ones in 2026, deadlines in 2099).
 * users 1 小明 13800000001 / 2 王老板 13800000002 (merchant, store 1) / 3 小红 13800000003, password 123456.
 */
public final class Db {
    public static final String HOST = "http://api.appserver.example";
    public static final String PWD = "123456";
    /** Reads seed.json; unlike the wire format it includes transient fields (pwd, uid, kind, cate, ...). */
    private static final Gson SEED = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();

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
        /** Ids of the goods shown with the task. */
        public transient List<String> goods = new ArrayList<>();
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

    /** A city and its centre, for the reverse lookup of coordinates. */
    public static class City {
        public String name;
        public double lat, lng;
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
    public final List<City> cities = new ArrayList<>();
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
    /** A parcel number's leading letters to its courier's name. */
    public final Map<String, String> couriers = new HashMap<>();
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
        u.id = nid("users");
        u.phone = phone;
        u.pwd = pwd;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.head_img = image("head" + u.id);
        users.add(u);
        return u;
    }

    public Exec addExec(String uid, String rid, int status) {
        Exec e = new Exec();
        e.id = nid("execs");
        e.uid = uid;
        e.rid = rid;
        e.status = status;
        e.deadline = secs() + 7200;
        execs.add(e);
        return e;
    }

    public Msg addMsg(String uid, String type, String status, String title, String content, String rid, String rrid) {
        Msg m = new Msg();
        m.id = nid("msgs");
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
        l.id = nid("ledgers");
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
        p.id = nid("posts");
        p.uid = uid;
        p.value = value;
        p.labels.addAll(Arrays.asList(labels));
        posts.add(p);
        return p;
    }

    public Comment addComment(String uid, String cid, String value, String parent, String aUid) {
        Comment c = new Comment();
        c.id = nid("comments");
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
        a.id = nid("addresses");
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
        c.acid = Integer.parseInt(nid("coupons"));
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
        o.id = nid("orders");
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
        s.id = nid("stores");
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

    /**
     * Loads seed.json: every list, set or map field of Db named by a key gets that key's entries, transient fields
     * included; each list's id counter then continues after its largest id, the pic counter after the goods' pics.
     */
    @SuppressWarnings("unchecked")
    void seed() {
        JsonObject json;
        InputStream in = Db.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json is not on the test classpath");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            json = SEED.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            for (Field f : Db.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || !json.has(f.getName())) continue;
                Object v = f.get(this), data = SEED.fromJson(json.get(f.getName()), f.getGenericType());
                if (v instanceof Map) ((Map<Object, Object>) v).putAll((Map<?, ?>) data);
                if (v instanceof Collection) {
                    ((Collection<Object>) v).addAll((Collection<?>) data);
                    seqs.put(f.getName(), maxId((Collection<?>) v));
                }
            }
            int pics = 0;
            for (Goods g : goods) pics = Math.max(pics, Math.max(maxId(g.images), maxId(g.values)));
            seqs.put("pic", pics);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The largest numeric id (field id, or acid for coupons) among the entities, 0 if none. */
    private static int maxId(Collection<?> entities) throws IllegalAccessException {
        int max = 0;
        for (Object e : entities) {
            for (Field f : e.getClass().getFields()) {
                String id = f.getName().equals("id") || f.getName().equals("acid") ? String.valueOf(f.get(e)) : "";
                if (id.matches("\\d+")) max = Math.max(max, Integer.parseInt(id));
            }
        }
        return max;
    }

    static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
        return m;
    }
}
