/*
 * Stands in for the app's backend, which is not reachable here: a small HTTP server on 127.0.0.1
 * answering the endpoints of retrofit/ApiService.java from in-memory state seeded by
 * stubs/server/data/server-data.json. SMS, OCR and identity checks are outside services in real life;
 * here the SMS code is printed to the log and the checks answer plainly from the request.
 */
package com.quabevo.storymer.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static com.quabevo.storymer.server.Data.s;

/**
 * The backend stand-in. {@link #start()} runs it on a free port; {@link #url()} is the base URL
 * (ending in "/") for the app's Retrofit. Every POST is answered with the envelope
 * {"code":200,"msg":"...","data":...}; errors carry another code (400, 300000 for a missing or dead
 * Token, 404 for an unknown path) and a Chinese msg. The accessors below let tests look at the
 * state the app changed; they read the demo merchant (phone 13800138000).
 */
public final class BackendServer {
    /** the demo account of the data file */
    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "123456";

    /** A handler for one path. */
    interface Route {
        Reply handle(Call call);
    }

    /** The route table; "open" paths are answered without a Token. */
    static final class Routes {
        final Map<String, Route> byPath = new HashMap<>();
        final Set<String> open = new HashSet<>();

        void add(String path, Route route) {
            byPath.put(path, route);
        }

        void open(String path, Route route) {
            add(path, route);
            open.add(path);
        }
    }

    private final MockWebServer web = new MockWebServer();
    private final Routes routes = new Routes();
    private Data data;
    private InfoApi info;

    private BackendServer() {
    }

    /** Starts a server with fresh state from the data file. */
    public static BackendServer start() {
        BackendServer server = new BackendServer();
        try {
            server.web.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
        server.data = Data.load(server.url());
        DealApi deals = new DealApi(server.data);
        server.info = new InfoApi(server.data, deals);
        new AccountApi(server.data).register(server.routes);
        new MerchantApi(server.data).register(server.routes);
        deals.register(server.routes);
        server.info.register(server.routes);
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.answer(request);
            }
        });
        return server;
    }

    /** The base URL the app's Retrofit uses, e.g. "http://127.0.0.1:41234/". */
    public String url() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    public void shutdown() {
        try {
            web.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start();
        System.out.println("[server] backend stand-in running at " + server.url());
        System.out.println("[server] demo login: " + DEMO_PHONE + " / " + DEMO_PASSWORD);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
        Thread.currentThread().join();
    }

    private MockResponse answer(RecordedRequest request) {
        Call call = Call.parse(request);
        synchronized (data) {
            if ("GET".equals(call.method)) return info.page(call);
            Reply reply;
            Route route = routes.byPath.get(call.path);
            try {
                if (route == null) {
                    reply = Reply.error(404, "接口不存在：" + call.path);
                } else if (!routes.open.contains(call.path) && !data.isLive(call.token)) {
                    reply = Reply.error(Reply.LOGOUT, "登录已过期，请重新登录");
                } else {
                    reply = route.handle(call);
                }
            } catch (Reply.Failure f) {
                reply = Reply.error(f);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.error(500, "服务器繁忙，请稍后再试");
            }
            System.out.println("[server] " + call.path + " " + call.fields + " -> " + reply.code + " " + reply.msg);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(new Buffer().write(reply.toJson().getBytes(StandardCharsets.UTF_8)));
        }
    }

    // ---- accessors for tests (the demo account) -----------------------------------------------

    private JsonObject demo() {
        return data.accounts.get(DEMO_PHONE);
    }

    private JsonObject demoProduct(String productId) {
        JsonObject p = Data.product(demo(), productId);
        if (p == null) throw new IllegalArgumentException("no product " + productId);
        return p;
    }

    private static Map<String, String> flat(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : o.keySet()) if (o.get(k).isJsonPrimitive()) m.put(k, s(o, k));
        return m;
    }

    private List<Map<String, String>> rows(String list, String productId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject o : data.of(list, s(demoProduct(productId), "merchant_id"))) out.add(flat(o));
        return out;
    }

    /** A token that is live for the demo account, for tests that skip the login screen. */
    public String demoToken() {
        synchronized (data) {
            return data.issueToken(DEMO_PHONE);
        }
    }

    /** A live token for a new account with no merchant behind it yet (as a fresh registration has). */
    public String newAccountToken(String phone) {
        synchronized (data) {
            JsonObject info = new JsonObject();
            info.addProperty("phone", phone);
            info.addProperty("is_update_mer_name", "0");
            for (String[] p : Data.PRODUCTS) info.add(p[1], JsonNull.INSTANCE);
            JsonObject acc = new JsonObject();
            acc.addProperty("phone", phone);
            acc.add("user_info", info);
            acc.add("messages", new JsonArray());
            data.accounts.put(phone, acc);
            return data.issueToken(phone);
        }
    }

    /** Ends every session: the next call with an old Token gets 300000. */
    public void expireTokens() {
        synchronized (data) {
            data.tokens.clear();
        }
    }

    /** The last SMS code "sent" to a phone, or null. */
    public String smsCode(String phone) {
        synchronized (data) {
            return data.smsCodes.get(phone);
        }
    }

    /** The password an account has now (null when the phone has no account). */
    public String password(String phone) {
        synchronized (data) {
            JsonObject acc = data.accounts.get(phone);
            return acc == null ? null : s(acc, "password");
        }
    }

    /** A field of the demo merchant's user info for a product ("2" POS, "1" 电签, "3" MPOS). */
    public String userField(String productId, String field) {
        synchronized (data) {
            return s(demoProduct(productId), field);
        }
    }

    /** Changes a field of the demo merchant's user info, e.g. merchant_type "2" for a company (qy) merchant. */
    public void setUserField(String productId, String field, String value) {
        synchronized (data) {
            demoProduct(productId).addProperty(field, value);
        }
    }

    /** A field of the settlement section of a product's merchant info (e.g. ts_settle_type). */
    public String settlementField(String productId, String field) {
        synchronized (data) {
            JsonObject info = data.root.getAsJsonObject("merchant_info")
                    .getAsJsonObject(s(demoProduct(productId), "merchant_id"));
            return s(info.getAsJsonObject("settlement"), field);
        }
    }

    /** The wallet balance of a product, e.g. "1288.50". */
    public String balance(String productId) {
        return userField(productId, "settle_wallet_ts_self");
    }

    /** Withdrawals of a product (money, true_money, status, ...). */
    public List<Map<String, String>> withdrawals(String productId) {
        synchronized (data) {
            return rows("withdrawals", productId);
        }
    }

    /** Bound terminal SNs of a product. */
    public List<String> terminals(String productId) {
        synchronized (data) {
            List<String> sns = new ArrayList<>();
            for (Map<String, String> t : rows("terminals", productId)) sns.add(t.get("terminal_sn"));
            return sns;
        }
    }

    /** Transactions of a product (newest last). */
    public List<Map<String, String>> transactions(String productId) {
        synchronized (data) {
            return rows("transactions", productId);
        }
    }

    /**
     * Card numbers (bank_account) of a product: kind "settlement" (one at most), "credit"
     * (T+S credit cards) or "quick" (quick-pay cards).
     */
    public List<String> cards(String kind, String productId) {
        synchronized (data) {
            List<String> out = new ArrayList<>();
            String merchantId = s(demoProduct(productId), "merchant_id");
            if ("settlement".equals(kind)) {
                JsonObject cards = data.root.getAsJsonObject("settlement_cards");
                if (cards.has(merchantId)) out.add(s(cards.getAsJsonObject(merchantId), "bank_account"));
            } else {
                for (JsonObject o : data.of("credit".equals(kind) ? "credit_cards" : "quick_cards", merchantId)) {
                    out.add(s(o, "bank_account"));
                }
            }
            return out;
        }
    }

    /** Feedback received so far (content, phone, account, create_time). */
    public List<Map<String, String>> feedbacks() {
        synchronized (data) {
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonElement e : data.feedbacks) out.add(flat(e.getAsJsonObject()));
            return out;
        }
    }

    /**
     * Publishes an app version: app_update then offers it (forced when update_type "1") with the
     * log and a download of the install package under download/.
     */
    public void publishVersion(String version, boolean forced, String log) {
        synchronized (data) {
            JsonObject up = data.root.getAsJsonObject("app_update");
            up.addProperty("android_version", version);
            up.addProperty("update_type", forced ? "1" : "0");
            up.addProperty("android_log", log);
            up.addProperty("android_url", url() + "download/storymer-" + version + ".apk");
        }
    }

    /** The insurance of a product is offered again: the next insurance list asks (is_tip "1"). */
    public void offerInsurance(String productId) {
        synchronized (data) {
            for (JsonObject ins : data.of("insurance", s(demoProduct(productId), "merchant_id"))) ins.addProperty("is_tip", "1");
        }
    }

    /** A refund order on a product's settlement card: the home page asks to change the card until it is edited. */
    public void orderRefund(String productId) {
        synchronized (data) {
            data.root.getAsJsonObject("settlement_cards").getAsJsonObject(userField(productId, "merchant_id")).addProperty("refund_order", "1");
        }
    }

    /** The audit of a product's settlement card is rejected: the home page shows the reason until the card is edited. */
    public void rejectSettlementCard(String productId, String reason) {
        synchronized (data) {
            data.root.getAsJsonObject("settlement_cards").getAsJsonObject(userField(productId, "merchant_id")).addProperty("audit_text", reason);
        }
    }

    /** The net-in audit of a product is rejected: the home page shows the reason. */
    public void rejectNetIn(String productId, String reason) {
        setUserField(productId, "net_audit_text", reason);
    }

    /** A scan-supplement notice (the home page's pp prompt) for product "1" (dq) or "2" (ct); "" for none. */
    public void noticeSupplement(String productId, String content) {
        synchronized (data) {
            JsonObject pp = data.root.getAsJsonObject("pp_notice");
            for (String k : pp.keySet()) {
                if (productId.equals(s(pp.getAsJsonObject(k), "productId"))) pp.getAsJsonObject(k).addProperty("content", content);
            }
        }
    }

    /** Removes the settlement card of a product's merchant (the state of a merchant without one). */
    public void dropSettlementCard(String productId) {
        synchronized (data) {
            data.root.getAsJsonObject("settlement_cards").remove(userField(productId, "merchant_id"));
        }
    }

    /** Unread messages of the demo account: type "1" system, "2" income, "3" points, null all. */
    public int unreadMessages(String type) {
        synchronized (data) {
            return InfoApi.unread(demo(), type);
        }
    }
}
