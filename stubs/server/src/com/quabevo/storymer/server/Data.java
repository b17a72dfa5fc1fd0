/* Stands in for the app's backend (not reachable here): its in-memory state and shared helpers. */
package com.quabevo.storymer.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Everything the stand-in knows, seeded from /server-data.json: accounts (each with its user info
 * for the products "2" CTPOS, "1" DQPOS, "3" MPOS, its messages and points) and per-merchant lists
 * (terminals, transactions, cards, ...) whose entries carry the merchant_id they belong to.
 * A caller sees only the merchants of the account its Token belongs to.
 * Not thread safe by itself: the server runs each call while holding this object's lock.
 */
final class Data {
    /** product id to the key UserBaseInfo holds it under (UserInfoManager's mapping) */
    static final String[][] PRODUCTS = {{"2", "CTPOS"}, {"1", "DQPOS"}, {"3", "MPOS"}};

    final String base;
    final JsonObject root;
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> phone
    final Map<String, String> smsCodes = new HashMap<>();        // phone -> last code sent
    final Map<String, String> verified = new HashMap<>();        // phone -> step passed ("forget")
    final Map<String, byte[]> uploads = new HashMap<>();         // "uploads/..." -> bytes
    final Map<String, JsonObject> orders = new HashMap<>();      // pay orders by order_id
    final JsonArray feedbacks = new JsonArray();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 90000;

    private Data(String base, JsonObject root) {
        this.base = base;
        this.root = root;
        for (JsonElement a : root.getAsJsonArray("accounts")) {
            JsonObject acc = a.getAsJsonObject();
            accounts.put(s(acc, "phone"), acc);
        }
    }

    /**
     * Reads the data file from the class path. "{base}" becomes the server's URL and dates
     * written "{D-3}" / "{D+30}" become today minus 3 / plus 30 days (yyyy-MM-dd), so the demo
     * always has today's and the last days' business.
     */
    static Data load(String base) {
        String text = readResource("/server-data.json").replace("{base}", base);
        Matcher m = Pattern.compile("\\{D([+-])(\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int days = Integer.parseInt(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
            m.appendReplacement(sb, day(days));
        }
        m.appendTail(sb);
        return new Data(base, JsonParser.parseString(sb.toString()).getAsJsonObject());
    }

    private static String readResource(String name) {
        try (InputStream in = Data.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing " + name + " on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts, tokens, SMS codes ------------------------------------------------------

    /** The account of the call's Token; 300000 when the token is not live. */
    JsonObject account(Call c) {
        String phone = tokens.get(c.token);
        if (phone == null) throw Reply.fail(Reply.LOGOUT, "登录已过期，请重新登录");
        return accounts.get(phone);
    }

    boolean isLive(String token) {
        return tokens.containsKey(token);
    }

    String issueToken(String phone) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        return token;
    }

    void revokeTokens(String phone) {
        tokens.values().removeIf(p -> p.equals(phone));
    }

    /** "Sends" an SMS: a fresh 6-digit code, printed to the log and kept for the checks. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[server] sms code for " + phone + ": " + code);
        return code;
    }

    /** The code must equal the last one sent to this phone; it stays valid until the next send. */
    void checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (code.isEmpty()) throw Reply.fail("请输入验证码");
        if (sent == null) throw Reply.fail("请先获取验证码");
        if (!sent.equals(code)) throw Reply.fail("验证码错误");
    }

    static void checkPhone(String phone) {
        if (phone.isEmpty()) throw Reply.fail("请输入手机号");
        if (!phone.matches("1\\d{10}")) throw Reply.fail("手机号格式不正确");
    }

    // ---- products and merchants of an account ---------------------------------------------

    static String productKey(String productId) {
        for (String[] p : PRODUCTS) if (p[0].equals(productId)) return p[1];
        return null;
    }

    /** The account's UserInfoBean for a product id, or null when it has none there. */
    static JsonObject product(JsonObject account, String productId) {
        String key = productKey(productId);
        JsonObject info = account.getAsJsonObject("user_info");
        if (key == null || !info.has(key) || !info.get(key).isJsonObject()) return null;
        return info.getAsJsonObject(key);
    }

    static List<JsonObject> products(JsonObject account) {
        List<JsonObject> list = new ArrayList<>();
        for (String[] p : PRODUCTS) {
            JsonObject o = product(account, p[0]);
            if (o != null) list.add(o);
        }
        return list;
    }

    /**
     * The merchant (a product's UserInfoBean) a call is about, found from the first of
     * merchant_id, merchant_net_id, merchant_number, product_id it sends. A sent value the
     * account does not own answers 400; when none is sent, null.
     */
    static JsonObject merchantOrNull(JsonObject account, Call c) {
        for (String field : new String[]{"merchant_id", "merchant_net_id", "merchant_number", "product_id"}) {
            String v = c.get(field);
            if (v.isEmpty()) continue;
            for (JsonObject p : products(account)) {
                if (v.equals(s(p, field))) return p;
            }
            throw Reply.fail("商户不存在或未入网");
        }
        return null;
    }

    static JsonObject merchant(JsonObject account, Call c) {
        JsonObject m = merchantOrNull(account, c);
        if (m == null) throw Reply.fail("缺少商户信息");
        return m;
    }

    /** Entries of a top-level list that belong to a merchant. */
    List<JsonObject> of(String list, String merchantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(list)) {
            if (merchantId.equals(s(e.getAsJsonObject(), "merchant_id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject find(String list, String id) {
        for (JsonElement e : root.getAsJsonArray(list)) {
            if (id.equals(s(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    // ---- JSON, money, dates, masks ----------------------------------------------------------

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o.deepCopy());
        return a;
    }

    /** One page of a list (page from 1, size from Call.limit()). */
    static JsonArray page(List<JsonObject> list, Call c) {
        int from = (c.page() - 1) * c.limit();
        return array(list.subList(Math.min(from, list.size()), Math.min(from + c.limit(), list.size())));
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static BigDecimal money(JsonObject o, String key) {
        BigDecimal m = money(s(o, key));
        return m == null ? BigDecimal.ZERO : m;
    }

    static String fmt(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /**
     * A date filter as the pickers send it ("2024-05-01", "2024-05", "2024年05月", "20240501", ...)
     * made into a prefix of "yyyy-MM-dd HH:mm:ss"; "" (no filter) for an empty or unreadable value.
     */
    static String datePrefix(String filter) {
        Matcher m = Pattern.compile("(\\d{4})\\D?(\\d{1,2})(?:\\D?(\\d{1,2}))?").matcher(filter);
        if (!m.find()) return "";
        String prefix = m.group(1) + "-" + pad(m.group(2));
        return m.group(3) == null ? prefix : prefix + "-" + pad(m.group(3));
    }

    private static String pad(String n) {
        return n.length() == 1 ? "0" + n : n;
    }

    /** Entries whose create_time starts with the filter's prefix, newest first. */
    static List<JsonObject> inDate(List<JsonObject> list, String prefix) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (s(o, "create_time").startsWith(prefix)) out.add(o);
        out.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        return out;
    }

    static String maskCard(String card) {
        return card.length() < 8 ? card : card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4);
    }

    static String maskPhone(String phone) {
        return phone.length() != 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static String maskName(String name) {
        return name.length() < 2 ? name : "*" + name.substring(1);
    }

    static String tail(String card) {
        return card.length() <= 4 ? card : card.substring(card.length() - 4);
    }
}
