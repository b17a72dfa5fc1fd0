/* Stands in for the app's backend (not reachable here): start-up, home, messages, help, pages. */
package com.quabevo.storymer.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static com.quabevo.storymer.server.Data.fmt;
import static com.quabevo.storymer.server.Data.money;
import static com.quabevo.storymer.server.Data.s;

/**
 * Start-up (init, app_update), the home screen, agreements and about, value-added services, help
 * topics, feedback, messages (system "1", income "2", points "3"), and the GET pages the app's
 * web views open (agreement/*.html, h5/*.html, uploads, static images, pay/&lt;order_id&gt;).
 */
final class InfoApi {
    private static final String[] MESSAGE_TYPES = {"1", "2", "3"};
    private static final String[] MESSAGE_NAMES = {"system", "income", "score"};
    /** a 1x1 PNG served for every static image */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** size of the install package the stand-in serves */
    static final int APK_SIZE = 256 * 1024;

    private final Data data;
    private final DealApi deals;

    InfoApi(Data data, DealApi deals) {
        this.data = data;
        this.deals = deals;
    }

    void register(BackendServer.Routes r) {
        r.open("init", c -> Reply.ok(data.root.get("init").deepCopy()));
        r.open("app_update", this::upgrade);
        r.open("get_agreement", c -> Reply.ok(data.root.get("agreements").deepCopy()));
        r.add("index/getInitData", this::home);
        r.add("get_icon", this::valueAdded);
        r.add("about/index", c -> { data.account(c); return Reply.ok(data.root.get("about").deepCopy()); });

        r.add("help/index", this::serviceCentre);
        r.add("help/category_list", c -> { data.account(c); return Reply.ok(categories()); });
        r.add("help/list", this::helpList);
        r.add("feedback/add", this::feedback);

        r.add("message/get_message_num", this::messageCount);
        r.add("message/get_message_list", c -> messages(c, "1"));
        r.add("message/message_income_list", c -> messages(c, "2"));
        r.add("message/message_score_list", c -> messages(c, "3"));
        r.add("message/edit_read", this::markRead);
        r.add("message/get_user_message_management", c -> Reply.ok(switches(data.account(c)).deepCopy()));
        r.add("message/user_message_management_switch", this::setSwitch);
    }

    /** UpgradeBean: is_update 1 when the published android_version is newer than the caller's AppVersion. */
    private Reply upgrade(Call c) {
        JsonObject bean = data.root.getAsJsonObject("app_update").deepCopy();
        bean.addProperty("is_update", newer(s(bean, "android_version"), c.appVersion) ? 1 : 0);
        return Reply.ok(bean);
    }

    /** Dotted versions compared part by part ("1.10" after "1.9"); an unknown caller version is never behind. */
    static boolean newer(String published, String current) {
        if (current.isEmpty()) return false;
        String[] a = published.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    // ---- home ----------------------------------------------------------------------------------

    /**
     * index/getInitData: HomeMutilBean (the same answer serves AuthBean and SlotCardBean, so the
     * member level and rate list ride along). Today's figures are counted from today's records.
     */
    private Reply home(Call c) {
        JsonObject acc = data.account(c);
        JsonObject home = data.root.getAsJsonObject("home").deepCopy();
        String today = Data.day(0);
        List<JsonObject> deals = new ArrayList<>();
        List<JsonObject> settled = new ArrayList<>();
        for (JsonObject p : Data.products(acc)) {
            deals.addAll(Data.inDate(data.of("transactions", s(p, "merchant_id")), today));
            settled.addAll(Data.inDate(data.of("settlements", s(p, "merchant_id")), today));
        }
        home.addProperty("today_transaction", fmt(total(deals, "transaction_money")));
        home.addProperty("today_transaction_num", String.valueOf(deals.size()));
        home.addProperty("today_settlement", fmt(total(settled, "settlement_money")));
        home.addProperty("today_settlement_num", String.valueOf(settled.size()));
        home.addProperty("phone", s(acc, "phone"));
        JsonObject levels = data.root.getAsJsonObject("member_levels");
        home.add("member_level", levels.get("member_level").deepCopy());
        home.add("list", levels.get("list").deepCopy());
        prompts(home, Data.products(acc));
        return Reply.ok(home);
    }

    /**
     * The home prompts from the merchants' state (the last product with one wins): a refund order
     * on a settlement card asks to change it (is_edit_bank status "0"), a rejected card audit
     * (settle_audit) or net-in audit (net_audit) shows its reason; status "1" / "0" when none.
     */
    private void prompts(JsonObject home, List<JsonObject> products) {
        JsonObject editBank = prompt("1", "", ""), netAudit = prompt("0", "", ""), settleAudit = prompt("0", "", "");
        for (JsonObject p : products) {
            String pid = s(p, "product_id");
            JsonObject card = data.root.getAsJsonObject("settlement_cards").getAsJsonObject(s(p, "merchant_id"));
            if ("1".equals(s(card, "refund_order"))) editBank = prompt("0", "", pid);
            if (!s(card, "audit_text").isEmpty()) settleAudit = prompt("1", s(card, "audit_text"), pid);
            if (!s(p, "net_audit_text").isEmpty()) {
                netAudit = prompt("1", s(p, "net_audit_text"), pid);
                netAudit.addProperty("target_url", s(p, "merchant_net_url"));
            }
        }
        home.add("is_edit_bank", editBank);
        home.add("net_audit", netAudit);
        home.add("settle_audit", settleAudit);
    }

    private static JsonObject prompt(String status, String text, String productId) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("text", text);
        o.addProperty("product_id", productId);
        return o;
    }

    private static BigDecimal total(List<JsonObject> list, String key) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject o : list) t = t.add(money(o, key));
        return t;
    }

    /** IconBean rows of the value-added services under a parent id (pid), paged. */
    private Reply valueAdded(Call c) {
        data.account(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.root.getAsJsonArray("value_added")) {
            JsonObject icon = e.getAsJsonObject();
            if (c.get("pid").isEmpty() || c.get("pid").equals(s(icon, "pid"))) list.add(icon);
        }
        return Reply.ok(Data.page(list, c));
    }

    // ---- help and feedback ---------------------------------------------------------------------

    private JsonObject help() {
        return data.root.getAsJsonObject("help");
    }

    /** ServiceHelpBean rows: the help categories without their articles. */
    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : help().getAsJsonArray("categories")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", s(e.getAsJsonObject(), "id"));
            row.addProperty("name", s(e.getAsJsonObject(), "name"));
            out.add(row);
        }
        return out;
    }

    /** ServiceBean: help topics, the parent entry and the service line (phone, hours). */
    private Reply serviceCentre(Call c) {
        data.account(c);
        JsonObject bean = new JsonObject();
        bean.add("help", categories());
        bean.add("parent", help().get("parent").deepCopy());
        bean.add("service", help().get("service").deepCopy());
        return Reply.ok(bean);
    }

    /**
     * ServiceHelpListBean for a category (id): its name and its articles (list of InfoBean);
     * with help_id also that article as "info" (the detail screen).
     */
    private Reply helpList(Call c) {
        data.account(c);
        String id = c.need("id", "缺少分类编号");
        for (JsonElement e : help().getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            if (!id.equals(s(cat, "id"))) continue;
            JsonObject bean = new JsonObject();
            bean.addProperty("id", id);
            bean.addProperty("name", s(cat, "name"));
            bean.add("list", cat.get("articles").deepCopy());
            for (JsonElement a : cat.getAsJsonArray("articles")) {
                if (s(a.getAsJsonObject(), "id").equals(c.get("help_id"))) bean.add("info", a.deepCopy());
            }
            return Reply.ok(bean);
        }
        throw Reply.fail("帮助分类不存在");
    }

    private Reply feedback(Call c) {
        JsonObject acc = data.account(c);
        String content = c.need("content", "请输入反馈内容");
        if (content.length() > 180) throw Reply.fail("反馈内容不能超过180字");
        if (!c.get("phone").isEmpty()) Data.checkPhone(c.get("phone"));
        JsonObject fb = new JsonObject();
        fb.addProperty("id", data.newId());
        fb.addProperty("account", s(acc, "phone"));
        fb.addProperty("content", content);
        fb.addProperty("phone", c.get("phone"));
        fb.addProperty("create_time", Data.now());
        data.feedbacks.add(fb);
        return Reply.done("感谢您的反馈，我们会尽快处理");
    }

    // ---- messages -------------------------------------------------------------------------------

    private static List<JsonObject> messagesOf(JsonObject acc, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : acc.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (type == null || type.equals(s(m, "type"))) out.add(m);
        }
        return out;
    }

    static int unread(JsonObject acc, String type) {
        int n = 0;
        for (JsonObject m : messagesOf(acc, type)) if (!"1".equals(s(m, "is_read"))) n++;
        return n;
    }

    /** MsgBean: message_count (all unread) and the unread count of each kind. */
    private Reply messageCount(Call c) {
        JsonObject acc = data.account(c);
        JsonObject bean = new JsonObject();
        bean.addProperty("message_count", unread(acc, null));
        for (int i = 0; i < MESSAGE_TYPES.length; i++) {
            bean.addProperty(MESSAGE_NAMES[i] + "_count", unread(acc, MESSAGE_TYPES[i]));
        }
        return Reply.ok(bean);
    }

    private Reply messages(Call c, String type) {
        List<JsonObject> list = Data.inDate(messagesOf(data.account(c), type), "");
        return Reply.ok(Data.page(list, c));
    }

    /** Marks read: the messages in id (comma-joined), else all of type, else all. */
    private Reply markRead(Call c) {
        JsonObject acc = data.account(c);
        String ids = "," + c.get("id").replace(" ", "") + ",";
        String type = messageType(c.get("type"));
        int marked = 0;
        for (JsonObject m : messagesOf(acc, null)) {
            boolean hit = !c.get("id").isEmpty() ? ids.contains("," + s(m, "id") + ",")
                    : type == null || type.equals(s(m, "type"));
            if (hit) {
                m.addProperty("is_read", "1");
                marked++;
            }
        }
        if (marked == 0) throw Reply.fail("消息不存在");
        return Reply.done("已读");
    }

    /** "1"/"2"/"3" or "system"/"income"/"score" to the type code; null for none. */
    private static String messageType(String t) {
        for (int i = 0; i < MESSAGE_TYPES.length; i++) {
            if (MESSAGE_TYPES[i].equals(t) || MESSAGE_NAMES[i].equals(t)) return MESSAGE_TYPES[i];
        }
        return null;
    }

    private static JsonObject switches(JsonObject acc) {
        if (!acc.has("message_switch")) {
            JsonObject sw = new JsonObject();
            for (String n : MESSAGE_NAMES) sw.addProperty(n, "1");
            acc.add("message_switch", sw);
        }
        return acc.getAsJsonObject("message_switch");
    }

    /** type (system/income/score or 1/2/3) and status "1" on / "0" off. */
    private Reply setSwitch(Call c) {
        JsonObject acc = data.account(c);
        String type = messageType(c.get("type"));
        String status = c.any("status", "is_open");
        if (type == null) throw Reply.fail("消息类型不正确");
        if (!status.equals("0") && !status.equals("1")) throw Reply.fail("开关状态不正确");
        switches(acc).addProperty(MESSAGE_NAMES[Integer.parseInt(type) - 1], status);
        return Reply.done(status.equals("1") ? "已开启" : "已关闭");
    }

    // ---- GET pages -----------------------------------------------------------------------------

    /** The pages the web views load; anything else is a 404 page. */
    MockResponse page(Call c) {
        if (data.uploads.containsKey(c.path)) {
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(data.uploads.get(c.path)));
        }
        if (c.path.startsWith("static/")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PIXEL));
        }
        if (c.path.startsWith("download/")) {
            // the published install package: stand-in bytes, large enough for several progress steps
            return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(new byte[APK_SIZE]));
        }
        if (c.path.startsWith("pay/")) {
            JsonObject order = data.orders.get(c.path.substring(4));
            if (order == null) return html(404, "订单不存在", "没有这个订单。");
            deals.settleOrder(order);
            return html(200, "支付成功", "已向商户支付 " + s(order, "money") + " 元（演示）。");
        }
        JsonObject pages = data.root.getAsJsonObject("pages");
        if (pages.has(c.path)) {
            JsonObject p = pages.getAsJsonObject(c.path);
            return html(200, s(p, "title"), s(p, "body"));
        }
        return html(404, "页面不存在", c.path);
    }

    private static MockResponse html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(new Buffer().write(page.getBytes(StandardCharsets.UTF_8)));
    }
}
