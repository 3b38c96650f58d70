/*
 * Stand-in for the organisation's server (the endpoints UrlConfig names under /1.0.0/, and the
 * uploaded files under /uploads/<id>), which can't be reached from here. It runs in-process on
 * 127.0.0.1 with the JDK's HTTP server and keeps everything in memory: accounts, SMS codes (an SMS
 * gateway can't be had: the code it would text is logged and kept for tests), profiles,
 * certifications, courses, ads, bank cards, balances, withdrawals and files. It checks the sign and
 * sign-time headers as BaseApiTask makes them and the token of a signed-in account, and always
 * answers HTTP 200 in the app's envelope {"code","message","success"}: code 1 ok, 11 unknown token,
 * 2 a refused request with a Chinese message. Region ids are named from src/main/assets/region.csv,
 * tag and crowd ids from the app's string arrays in src/main/res/values.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final String SALT = "YOUR_SIGN_SALT";
    private static final List<String> OPEN = Arrays.asList("signUp", "sms", "signIn", "forgetPassword", "quickApply", "checkNewVersion");
    private static final String[] COURSE_FIELDS = {"title", "price", "address", "school_time", "start_time", "end_time", "content", "cover_id", "periods", "learn_phase"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();      // by phone
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();       // phone -> last code texted
    private final Map<String, byte[]> files = new HashMap<>();          // file id -> content
    private final Map<String, Course> courses = new LinkedHashMap<>();  // in creation order
    private final Version version = new Version();
    private final Map<String, Integer> requests = new HashMap<>();     // endpoint -> signed requests
    private Map<String, String[]> regions;                              // id -> {parent id, name}
    private int nextId = 10000;
    private HttpServer http;
    private String base;

    static class Profile {
        String user_id, name = "", avatar_thumb_file_id = "", type_id = "", address = "", tel = "", mobile = "", email = "", about = "";
        String province = "", city = "", district = "", province_id = "", city_id = "", district_id = "";
        Double longitude, latitude;
        float level;
        int certification_1, certification_2, certification_3, review_status;
        long created, modified, last_login;
    }

    static class Qualification {
        String occ = "", license = "", trc = "";
        int occ_status, license_status, trc_status;
    }

    static class Identity {
        String cre_name = "", idcard = "", idcard_pic_1 = "", idcard_pic_2 = "", idcard_pic_3 = "";
        int id_status;
    }

    static class Place {
        String changdi = "";
        int changdi_status;
    }

    static class Ad {
        int _id;
        String file_id = "";
    }

    static class Card {
        String open_bank, card_no, account_name;
    }

    static class Account {
        String password; // MD5 hex, as the app sends it
        final Profile profile = new Profile();
        final Qualification qualification = new Qualification();
        final Identity identity = new Identity();
        final Place place = new Place();
        final Ad[] ads = new Ad[4];
        Card card;
        BigDecimal balance = BigDecimal.ZERO;
        final List<String> withdrawals = new ArrayList<>();
    }

    static class Course {
        String id;
        Account owner;
        JsonObject data = new JsonObject(); // the CreateCurReq fields, times in seconds
        int step;
        long created;
    }

    static class Version {
        int version_code, status = 1;
        String url = "";
        String[] description = {};
        transient String apk;
    }

    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---- test API ----

    /** Starts on a free port of 127.0.0.1, points the app at it (zforgan.server) and returns the base URL. */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("zforgan.server", base);
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last texted to the phone and not used yet, or null. */
    public synchronized String lastSmsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** Creates an account as quickApply does; the app signs in with MD5(password). */
    public synchronized void createAccount(String tel, String password, String orgName) {
        newAccount(tel, md5(password), orgName);
    }

    /** How many signed requests reached the endpoint (answered or refused). */
    public synchronized int requests(String endpoint) {
        return requests.getOrDefault(endpoint, 0);
    }

    /** Forgets the account's tokens, so its next call is answered with code 11. */
    public synchronized void expireToken(String tel) {
        tokens.values().removeIf(a -> a == accounts.get(tel));
    }

    public synchronized void setBalance(String tel, double balance) {
        accounts.get(tel).balance = BigDecimal.valueOf(balance);
    }

    public synchronized double getBalance(String tel) {
        return accounts.get(tel).balance.doubleValue();
    }

    /**
     * Gives certification n (1 qualification, 2 identity, 3 place) a review result: itemStatus on each
     * stored picture (or on the identity) as the fetch reports it, status as the profile's certification_n.
     */
    public synchronized void review(String tel, int n, int itemStatus, int status) {
        Account a = accounts.get(tel);
        if (n == 1) {
            Qualification q = a.qualification;
            if (!q.occ.isEmpty()) q.occ_status = itemStatus;
            if (!q.license.isEmpty()) q.license_status = itemStatus;
            if (!q.trc.isEmpty()) q.trc_status = itemStatus;
            a.profile.certification_1 = status;
        } else if (n == 2) {
            a.identity.id_status = itemStatus;
            a.profile.certification_2 = status;
        } else {
            a.place.changdi_status = itemStatus;
            a.profile.certification_3 = status;
        }
    }

    /** Binds a bank card to the account, as bindCard does. */
    public synchronized void setCard(String tel, String openBank, String cardNo, String accountName) {
        Card card = new Card();
        card.open_bank = openBank;
        card.card_no = cardNo;
        card.account_name = accountName;
        accounts.get(tel).card = card;
    }

    /** Makes checkNewVersion offer this version, its APK served under /uploads/. */
    public synchronized void setNewVersion(int versionCode, int status, byte[] apk, String... description) {
        version.version_code = versionCode;
        version.status = status;
        version.description = description;
        version.apk = store(apk, ".apk");
    }

    /** Keeps a file as fileupload would and returns its id (served under /uploads/). */
    public synchronized String storeFile(byte[] content) {
        return store(content, ".jpg");
    }

    /**
     * Calls an endpoint ("name", "name/arg" or "name?query", as the app's URLs end) for the account as
     * the app would (tests seed and read data this way); returns its success part as JSON.
     */
    public synchronized String call(String tel, String endpoint, String json) {
        JsonObject in = json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        String[] path = endpoint.split("\\?", 2), rest = path[0].split("/", 2);
        return gson.toJson(call(rest[0], rest.length > 1 ? rest[1] : "", query(path.length > 1 ? path[1] : null), in, new byte[0], null, accounts.get(tel)));
    }

    public synchronized void setReviewStatus(String tel, int status) {
        accounts.get(tel).profile.review_status = status;
    }

    public synchronized void setLevel(String tel, float level) {
        accounts.get(tel).profile.level = level;
    }

    // ---- dispatch ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/uploads/")) {
            byte[] file = files.get(path.substring(9));
            String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".png") ? "image/png" : "image/jpeg";
            send(ex, file == null ? 404 : 200, type, file == null ? new byte[0] : file);
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            check(path.startsWith("/1.0.0/"), "接口不存在");
            String rest = path.substring(7);
            String name = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
            Headers h = ex.getRequestHeaders();
            String time = h.getFirst("sign-time");
            check(time != null && md5(SALT + time + name).equalsIgnoreCase(h.getFirst("sign")), "签名错误");
            requests.merge(name, 1, Integer::sum);
            Account acc = tokens.get(String.valueOf(h.getFirst("token")));
            if (acc == null && !OPEN.contains(name)) {
                throw new Refused(11, "登录已失效，请重新登录");
            }
            JsonObject in = name.equals("fileupload") || body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            Object success = call(name, rest.substring(name.length()).replaceFirst("^/", ""), query(ex.getRequestURI().getRawQuery()), in, body, h, acc);
            reply.addProperty("code", 1);
            reply.addProperty("message", "成功");
            if (success != null) {
                reply.add("success", gson.toJsonTree(success));
            }
        } catch (Refused r) {
            reply.addProperty("code", r.code);
            reply.addProperty("message", r.getMessage());
        } catch (RuntimeException e) { // a body of another shape than the app sends
            System.out.println("[StubServer] " + e);
            reply.addProperty("code", 2);
            reply.addProperty("message", "请求格式错误");
        }
        System.out.println("[StubServer] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.get("code"));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Object call(String name, String arg, Map<String, String> q, JsonObject in, byte[] body, Headers h, Account acc) {
        long now = System.currentTimeMillis() / 1000;
        switch (name) {
            case "sms": {
                String tel = phone(in, "tel");
                int type = in.has("type") ? in.get("type").getAsInt() : 0;
                check(type == 1 || type == 2, "验证码类型错误");
                check(type != 1 || !accounts.containsKey(tel), "该手机号已注册");
                check(type != 2 || accounts.containsKey(tel), "该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(tel, code);
                System.out.println("[StubServer] SMS to " + tel + ": 您的验证码是 " + code);
                return null;
            }
            case "signUp": {
                String tel = phone(in, "tel");
                check(!accounts.containsKey(tel), "该手机号已注册");
                String password = need(in, "password", "请输入密码");
                useCode(tel, str(in, "code"));
                newAccount(tel, password, "");
                return null;
            }
            case "quickApply": {
                String orgName = need(in, "name", "请输入机构名称"), tel = phone(in, "tel");
                check(!accounts.containsKey(tel), "该手机号已注册");
                newAccount(tel, md5(need(in, "password", "请输入密码")), orgName);
                return null;
            }
            case "forgetPassword": {
                String tel = phone(in, "tel");
                check(accounts.containsKey(tel), "该手机号未注册");
                String password = need(in, "password", "请输入密码");
                useCode(tel, str(in, "code"));
                accounts.get(tel).password = password;
                return null;
            }
            case "signIn": {
                Account a = accounts.get(str(in, "account"));
                check(a != null, "账号不存在");
                check(str(in, "password").equalsIgnoreCase(a.password), "密码错误");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, a);
                a.profile.last_login = now;
                JsonObject user = gson.toJsonTree(a.profile).getAsJsonObject();
                user.addProperty("token", token);
                return user;
            }
            case "checkNewVersion":
                version.url = version.apk == null ? "" : base + "/uploads/" + version.apk;
                return version;
            case "informationFetch":
                return acc.profile;
            case "information": {
                Profile p = acc.profile;
                String orgName = need(in, "name", "请输入机构名称"), avatar = file(in, "avatar");
                String province = region(str(in, "province"), "0"), city = region(str(in, "city"), str(in, "province"));
                String district = region(str(in, "district"), str(in, "city"));
                p.name = orgName;
                p.avatar_thumb_file_id = avatar;
                p.province = province;
                p.city = city;
                p.district = district;
                p.province_id = str(in, "province");
                p.city_id = str(in, "city");
                p.district_id = str(in, "district");
                p.type_id = str(in, "type_id");
                p.address = str(in, "address");
                p.longitude = in.has("longitude") ? in.get("longitude").getAsDouble() : null;
                p.latitude = in.has("latitude") ? in.get("latitude").getAsDouble() : null;
                p.tel = str(in, "tel");
                p.mobile = str(in, "mobile");
                p.email = str(in, "email");
                p.about = str(in, "about");
                p.review_status = 1;
                p.modified = now;
                return null;
            }
            case "fileupload": {
                List<String> ids = new ArrayList<>();
                for (byte[] part : fileParts(body, String.valueOf(h.getFirst("Content-Type")))) {
                    ids.add(store(part, part.length > 1 && part[0] == (byte) 0x89 && part[1] == 'P' ? ".png" : ".jpg"));
                }
                check(!ids.isEmpty(), "请选择要上传的文件");
                return ids;
            }
            case "previewShop":
                return shop(acc);
            case "certification1Fetch":
                return certification(acc.profile.certification_1, acc.qualification);
            case "certification1": {
                Qualification c = acc.qualification;
                check(in.has("occ") || in.has("license") || in.has("trc"), "请选择图片");
                file(in, "occ");
                file(in, "license");
                file(in, "trc");
                if (in.has("occ")) { c.occ = file(in, "occ"); c.occ_status = 1; }
                if (in.has("license")) { c.license = file(in, "license"); c.license_status = 1; }
                if (in.has("trc")) { c.trc = file(in, "trc"); c.trc_status = 1; }
                acc.profile.certification_1 = 1;
                return null;
            }
            case "certification2Fetch":
                return certification(acc.profile.certification_2, acc.identity);
            case "certification2": {
                Identity c = acc.identity;
                String creName = need(in, "cre_name", "请输入负责人姓名"), idcard = need(in, "idcard", "请输入身份证号码");
                String[] pics = {in.has("idcard_pic_1") ? file(in, "idcard_pic_1") : c.idcard_pic_1,
                        in.has("idcard_pic_2") ? file(in, "idcard_pic_2") : c.idcard_pic_2,
                        in.has("idcard_pic_3") ? file(in, "idcard_pic_3") : c.idcard_pic_3};
                check(!pics[0].isEmpty() && !pics[1].isEmpty() && !pics[2].isEmpty(), "请上传身份证照片");
                c.cre_name = creName;
                c.idcard = idcard;
                c.idcard_pic_1 = pics[0];
                c.idcard_pic_2 = pics[1];
                c.idcard_pic_3 = pics[2];
                c.id_status = 1;
                acc.profile.certification_2 = 1;
                return null;
            }
            case "certification3Fetch":
                return certification(acc.profile.certification_3, acc.place);
            case "certification3":
                check(!str(in, "changdi").isEmpty(), "请上传场地照片");
                acc.place.changdi = file(in, "changdi");
                acc.place.changdi_status = 1;
                acc.profile.certification_3 = 1;
                return null;
            case "ad":
                return acc.ads;
            case "adUpdate": {
                check(in.has("data") && in.get("data").isJsonArray(), "请求格式错误");
                String[] ids = new String[4];
                for (int i = 0; i < 4; i++) ids[i] = acc.ads[i].file_id;
                for (JsonElement e : in.getAsJsonArray("data")) {
                    int slot = e.getAsJsonObject().get("_id").getAsInt();
                    check(slot >= 1 && slot <= 4, "广告位不存在");
                    ids[slot - 1] = file(e.getAsJsonObject(), "file_id");
                }
                for (int i = 0; i < 4; i++) acc.ads[i].file_id = ids[i];
                return null;
            }
            case "center": {
                JsonObject c = new JsonObject();
                c.addProperty("email", acc.profile.email);
                c.addProperty("card_no", acc.card == null ? "" : acc.card.card_no);
                c.addProperty("balance", acc.balance);
                return c;
            }
            case "card":
                return acc.card;
            case "bindCard": {
                Card card = new Card();
                card.open_bank = need(in, "open_bank", "请输入开户银行");
                card.card_no = need(in, "card_no", "请输入银行卡号");
                card.account_name = need(in, "account_name", "请输入开户名");
                check(card.card_no.replace(" ", "").matches("\\d{13,20}"), "请输入正确的银行卡号");
                acc.card = card;
                return null;
            }
            case "withdraws": {
                String amount = str(in, "amount");
                check(amount.matches("\\d{1,9}(\\.\\d{1,2})?") && new BigDecimal(amount).signum() > 0, "请输入正确的提现金额");
                check(acc.card != null, "请先绑定银行卡");
                check(new BigDecimal(amount).compareTo(acc.balance) <= 0, "提现金额超过可用余额");
                acc.balance = acc.balance.subtract(new BigDecimal(amount));
                acc.withdrawals.add(now + "," + amount + "," + acc.card.card_no);
                return null;
            }
            case "passwordUpdate":
                check(str(in, "old_password").equalsIgnoreCase(acc.password), "原密码错误");
                check(str(in, "new_password").equals(str(in, "confirm_password")), "两次输入的新密码不一致");
                acc.password = need(in, "new_password", "请输入新密码");
                return null;
            case "goodsCreate":
            case "goodsUpdate": {
                String id = str(in, "id");
                Course c;
                if (id.isEmpty()) {
                    check(name.equals("goodsCreate") && str(in, "step").equals("1"), "课程不存在");
                    c = new Course();
                    c.id = String.valueOf(nextId++);
                    c.owner = acc;
                    c.created = now;
                    c.data.addProperty("favour_type", "1");
                    c.data.addProperty("favour_id", "0");
                } else {
                    c = own(acc, id);
                }
                saveStep(c, in);
                courses.put(c.id, c);
                JsonObject r = new JsonObject();
                r.addProperty("id", c.id);
                return r;
            }
            case "goods": {
                Course c = own(acc, arg);
                JsonObject r = c.data.deepCopy();
                r.addProperty("id", c.id);
                return r;
            }
            case "goodsList": {
                List<JsonObject> rows = new ArrayList<>();
                for (Course c : courses.values()) {
                    if (c.owner == acc) {
                        JsonObject r = goodsView(c);
                        long end = c.data.has("end_time") ? c.data.get("end_time").getAsLong() : 0;
                        r.addProperty("status", c.step < 4 ? 5 : end > 0 && end < now ? 4 : 1);
                        rows.add(0, r);
                    }
                }
                return page(rows, q);
            }
            case "goodsDelete":
                courses.remove(own(acc, str(in, "id")).id);
                return null;
            case "previewGoodsList": {
                List<JsonObject> rows = new ArrayList<>();
                TreeSet<Integer> phases = new TreeSet<>();
                for (Course c : courses.values()) {
                    if (c.owner == acc && c.step >= 4) {
                        rows.add(0, goodsView(c));
                        for (String p : str(c.data, "learn_phase").split(",")) {
                            if (!p.trim().isEmpty()) phases.add(Integer.valueOf(p.trim()));
                        }
                    }
                }
                JsonObject r = new JsonObject();
                r.add("result", gson.toJsonTree(page(rows, q)));
                r.addProperty("count", rows.size());
                r.add("phase", gson.toJsonTree(phases));
                return r;
            }
            case "previewGoods": {
                Course c = courses.get(arg);
                check(c != null, "课程不存在");
                return goodsView(c);
            }
            default:
                throw new Refused(2, "接口不存在");
        }
    }

    // ---- accounts ----

    private void newAccount(String tel, String password, String orgName) {
        Account a = new Account();
        a.password = password;
        a.profile.user_id = String.valueOf(nextId++);
        a.profile.name = orgName;
        a.profile.mobile = tel;
        a.profile.created = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 4; i++) {
            a.ads[i] = new Ad();
            a.ads[i]._id = i + 1;
        }
        accounts.put(tel, a);
    }

    private void useCode(String tel, String code) {
        check(code.equals(smsCodes.get(tel)), "验证码错误");
        smsCodes.remove(tel);
    }

    private JsonObject certification(int status, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.add("data", gson.toJsonTree(data));
        return r;
    }

    /** The shop as customers see it: the profile, its published courses' offers and its ads. */
    private JsonObject shop(Account acc) {
        Profile p = acc.profile;
        JsonObject company = new JsonObject();
        company.addProperty("type", p.type_id.isEmpty() ? 0 : Integer.parseInt(p.type_id.split(",")[0].trim()));
        company.addProperty("name", p.name);
        company.addProperty("tel", p.tel.isEmpty() ? p.mobile : p.tel);
        company.addProperty("address", p.province + p.city + p.district + p.address);
        company.addProperty("avatar_file_id", p.avatar_thumb_file_id);
        company.addProperty("about", p.about);
        company.addProperty("longitude", p.longitude == null ? null : String.valueOf(p.longitude));
        company.addProperty("latitude", p.latitude == null ? null : String.valueOf(p.latitude));
        company.addProperty("level", p.level);
        String[] filled = {p.name, p.avatar_thumb_file_id, p.type_id, p.province_id, p.address, p.longitude == null ? "" : "x", p.tel, p.mobile, p.email, p.about};
        company.addProperty("complete", filled.length);
        company.addProperty("completed", filled.length - Arrays.asList(filled).stream().filter(String::isEmpty).count());
        company.add("label_name", gson.toJsonTree(names("organization_classify_tags", p.type_id)));
        JsonArray favourable = new JsonArray(), goods = new JsonArray(), ads = new JsonArray();
        TreeSet<Integer> types = new TreeSet<>();
        for (Course c : courses.values()) {
            if (c.owner == acc && c.step >= 4) {
                JsonObject g = goodsView(c);
                goods.add(g);
                for (JsonElement f : g.getAsJsonArray("favourable")) {
                    if (types.add(f.getAsJsonObject().get("type_id").getAsInt())) favourable.add(f);
                }
            }
        }
        company.add("favourable", favourable);
        for (Ad ad : acc.ads) {
            if (!ad.file_id.isEmpty()) ads.add(gson.toJsonTree(ad));
        }
        JsonObject r = new JsonObject();
        r.add("company", company);
        r.add("goods", goods);
        r.add("ad", ads);
        return r;
    }

    // ---- courses ----

    private Course own(Account acc, String id) {
        Course c = courses.get(id);
        check(c != null && c.owner == acc, "课程不存在");
        return c;
    }

    /** Merges one wizard step (CreateCurReq) into the course, after checking what that step must carry. */
    private void saveStep(Course c, JsonObject in) {
        int step = Integer.parseInt(str(in, "step"));
        check(step >= 1 && step <= 4, "步骤错误");
        if (step == 1) {
            for (String k : new String[]{"title", "learn_phase", "target_people", "price", "periods", "address", "num", "allow_refund"}) {
                need(in, k, "请填写完整的课程信息");
            }
            check(str(in, "num").matches("-?\\d+") && str(in, "allow_refund").matches("[12]"), "请填写完整的课程信息");
        }
        check(!in.has("price") || str(in, "price").matches("\\d+(\\.\\d+)?"), "请输入正确的价格");
        if (step == 2) need(in, "content", "请填写课程介绍");
        if (step == 3) check(!file(in, "cover_id").isEmpty() && !file(in, "cover_thumb_id").isEmpty(), "请上传课程封面");
        if (step == 4) check(str(in, "favour_type").matches("[123]"), "请选择优惠方式");
        file(in, "cover_ad_id");
        JsonObject d = c.data;
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("step")) d.add(e.getKey(), e.getValue());
        }
        for (String k : new String[]{"start_time", "end_time"}) {
            if (in.has(k)) d.addProperty(k, seconds(str(in, k)));
        }
        c.step = Math.max(c.step, step);
    }

    /** "" -> 0, seconds as they are, a picked date (yyyy-MM-dd) -> seconds at its start. */
    private static long seconds(String s) {
        if (s.isEmpty()) return 0;
        if (s.matches("\\d+")) return Long.parseLong(s);
        try {
            return LocalDate.parse(s, DateTimeFormatter.ofPattern("y-M-d")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        } catch (DateTimeParseException e) {
            throw new Refused(2, "日期格式不正确");
        }
    }

    /** One course as the lists and the details screen read it (CurriculumObj, CurriculumManagerResp, CurriculumDetailsResp). */
    private JsonObject goodsView(Course c) {
        JsonObject d = c.data, o = new JsonObject();
        Profile p = c.owner.profile;
        o.addProperty("_id", c.id);
        for (String k : new String[]{"title", "orig_price", "price", "address", "cover_id", "cover_thumb_id", "school_time", "content", "periods"}) {
            o.addProperty(k, str(d, k));
        }
        for (String k : new String[]{"start_time", "end_time", "allow_refund", "num"}) {
            o.addProperty(k, str(d, k).isEmpty() ? 0 : Long.parseLong(str(d, k)));
        }
        o.addProperty("total", o.get("num").getAsLong());
        o.addProperty("sale_num", 0);
        o.addProperty("target_people", String.join("、", names("crowdss", str(d, "target_people"))));
        o.addProperty("special_offer", str(d, "favour_type").equals("2") ? Integer.parseInt(str(d, "favour_id")) : 0);
        o.addProperty("name", p.name);
        o.addProperty("avatar_file_id", p.avatar_thumb_file_id);
        o.addProperty("user_id", Long.parseLong(p.user_id));
        o.addProperty("city", p.city);
        o.addProperty("longitude", p.longitude == null ? null : String.valueOf(p.longitude));
        o.addProperty("latitude", p.latitude == null ? null : String.valueOf(p.latitude));
        o.addProperty("level", p.level);
        o.addProperty("created", c.created);
        int completed = 0;
        for (String k : COURSE_FIELDS) {
            if (!str(d, k).isEmpty() && !str(d, k).equals("0")) completed++;
        }
        o.addProperty("complete", String.valueOf(COURSE_FIELDS.length));
        o.addProperty("completed", String.valueOf(completed));
        JsonArray fav = new JsonArray();
        if (str(d, "favour_type").equals("3")) {
            JsonObject zhe = obj(d, "zhe"), tuan = obj(d, "tuan"), hui = obj(d, "hui");
            switch (str(d, "favour_id")) {
                case "1": fav.add(favour(5, str(zhe, "discount") + "折", str(zhe, "discount"), null, null)); break;
                case "2": fav.add(favour(5, "团购价" + str(tuan, "money") + "元（原价" + str(tuan, "orig_money") + "元）", null, str(tuan, "orig_money"), str(tuan, "money"))); break;
                case "3": fav.add(favour(4, "满" + str(hui, "orig_money") + "减" + str(hui, "favour_money"), null, str(hui, "orig_money"), str(hui, "favour_money"))); break;
                default: break;
            }
        }
        o.add("favourable", fav);
        return o;
    }

    private static JsonObject favour(int type, String explain, String discount, String origMoney, String money) {
        JsonObject f = new JsonObject();
        f.addProperty("type_id", type);
        f.addProperty("favour_explain", explain);
        f.addProperty("discount", discount);
        f.addProperty("orig_money", origMoney);
        f.addProperty("money", money);
        return f;
    }

    private static List<JsonObject> page(List<JsonObject> rows, Map<String, String> q) {
        int offset = Math.min(Integer.parseInt(q.getOrDefault("offset", "0")), rows.size());
        return rows.subList(offset, Math.min(rows.size(), offset + Integer.parseInt(q.getOrDefault("count", "10"))));
    }

    // ---- names from the app's own tables ----

    /** A region's name, checked against its parent; without the table the id is kept. */
    private String region(String id, String parent) {
        if (id.isEmpty()) return "";
        if (regions == null) {
            regions = new HashMap<>();
            File csv = new File("src/main/assets/region.csv");
            for (String line : csv.isFile() ? read(csv).split("\n") : new String[0]) {
                String[] cols = line.trim().split(",", 3);
                if (cols.length == 3 && !line.startsWith("#")) regions.put(cols[0].trim(), new String[]{cols[1].trim(), cols[2].trim()});
            }
        }
        if (regions.isEmpty()) return id;
        check(regions.containsKey(id) && regions.get(id)[0].equals(parent), "所选地区不存在");
        return regions.get(id)[1];
    }

    /** The names of 1-based ids ("1,3") in one of the app's string arrays; an id without a name stays. */
    private static List<String> names(String array, String ids) {
        List<String> items = new ArrayList<>(), out = new ArrayList<>();
        File[] xml = new File("src/main/res/values").listFiles((dir, n) -> n.endsWith(".xml"));
        for (File f : xml == null ? new File[0] : xml) {
            Matcher m = Pattern.compile("<string-array name=\"" + array + "\"[^>]*>(.*?)</string-array>", Pattern.DOTALL).matcher(read(f));
            for (Matcher i = Pattern.compile("<item>(.*?)</item>").matcher(m.find() ? m.group(1) : ""); i.find(); ) {
                items.add(i.group(1).trim());
            }
        }
        for (String id : ids.split(",")) {
            int k = id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : 0;
            if (!id.trim().isEmpty()) out.add(k >= 1 && k <= items.size() ? items.get(k - 1) : id.trim());
        }
        return out;
    }

    // ---- plumbing ----

    private static void check(boolean ok, String message) {
        if (!ok) throw new Refused(2, message);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static String need(JsonObject o, String key, String message) {
        check(!str(o, key).isEmpty(), message);
        return str(o, key);
    }

    private static String phone(JsonObject o, String key) {
        check(str(o, key).matches("1\\d{10}"), "请输入正确的手机号");
        return str(o, key);
    }

    /** A file id the app sends back: empty, or one this server handed out. */
    private String file(JsonObject o, String key) {
        check(str(o, key).isEmpty() || files.containsKey(str(o, key)), "图片不存在，请重新上传");
        return str(o, key);
    }

    private String store(byte[] content, String ext) {
        String id = (nextId++) + ext;
        files.put(id, content);
        return id;
    }

    /** The bodies of the multipart parts named file[], in order. */
    private static List<byte[]> fileParts(byte[] body, String contentType) {
        List<byte[]> parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        byte[] delimiter = ("\r\n--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(all, delimiter, 0), next; at >= 0; at = next) {
            int start = at + delimiter.length;
            next = indexOf(all, delimiter, start);
            int head = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            if (new String(all, start, head - start, StandardCharsets.UTF_8).contains("name=\"file[]\"")) {
                parts.add(Arrays.copyOfRange(all, head + 4, next));
            }
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
