/* Stands in for the app's backend (not reachable here): transactions, settlements, income, payments. */
package com.quabevo.storymer.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.quabevo.storymer.server.Data.fmt;
import static com.quabevo.storymer.server.Data.money;
import static com.quabevo.storymer.server.Data.s;

/**
 * The deal lists and details (filtered by date and paged), re-signing, and the three ways to take
 * a payment: scanning the payer's code, showing a QR code, and quick pay with an SMS code.
 * A shown QR code encodes &lt;url&gt;pay/&lt;order_id&gt;; opening that URL plays the payer.
 */
final class DealApi {
    private final Data data;

    DealApi(Data data) {
        this.data = data;
    }

    void register(BackendServer.Routes r) {
        r.add("transaction/get_list", this::transactions);
        r.add("transaction/get_terminal_list", this::terminalTotals);
        r.add("transaction/get_info", this::transactionDetail);
        r.add("transaction/get_settle_list", this::settlements);
        r.add("transaction/get_settle_info", this::settlementDetail);
        r.add("merchant_income/get_list", this::incomes);
        r.add("merchant_income/get_info", this::incomeDetail);
        r.add("transaction/repeat_sign", this::repeatSign);
        r.add("transaction/create_pay_order", this::createPayOrder);
        r.add("transaction/sign", this::payResult);
        r.add("quick_pay/create_order", this::quickPayOrder);
        r.add("quick_pay/confirm_order", this::quickPayConfirm);
    }

    private static String dateLabel(String prefix) {
        return prefix.isEmpty() ? "全部" : prefix;
    }

    private static BigDecimal sum(List<JsonObject> list, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : list) total = total.add(money(o, key));
        return total;
    }

    // ---- lists and details ---------------------------------------------------------------------

    /** HomeDealJyBean in merchant mode: one row per transaction (optionally of one terminal_sn). */
    private Reply transactions(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        String prefix = Data.datePrefix(c.get("date"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Data.inDate(data.of("transactions", s(p, "merchant_id")), prefix)) {
            if (c.get("terminal_sn").isEmpty() || c.get("terminal_sn").equals(s(t, "terminal_sn"))) list.add(t);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("date", dateLabel(prefix));
        bean.addProperty("number", String.valueOf(list.size()));
        bean.addProperty("transaction_money", fmt(sum(list, "transaction_money")));
        bean.add("list", Data.page(list, c));
        return Reply.ok(bean);
    }

    /** HomeDealJyBean in terminal mode: one row per terminal with its totals for the date. */
    private Reply terminalTotals(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        String prefix = Data.datePrefix(c.get("date"));
        List<JsonObject> deals = Data.inDate(data.of("transactions", s(p, "merchant_id")), prefix);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : data.of("terminals", s(p, "merchant_id"))) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject d : deals) if (s(d, "terminal_sn").equals(s(t, "terminal_sn"))) mine.add(d);
            JsonObject row = new JsonObject();
            row.addProperty("id", s(t, "id"));
            row.addProperty("terminal_sn", s(t, "terminal_sn"));
            row.addProperty("is_activate", s(t, "is_activate"));
            row.addProperty("transaction_money", fmt(sum(mine, "transaction_money")));
            row.addProperty("transaction_num", String.valueOf(mine.size()));
            rows.add(row);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("date", dateLabel(prefix));
        bean.addProperty("number", String.valueOf(deals.size()));
        bean.addProperty("transaction_money", fmt(sum(deals, "transaction_money")));
        bean.add("list", Data.page(rows, c));
        return Reply.ok(bean);
    }

    /** An entry of a list by id, if one of the caller's merchants owns it. */
    private JsonObject owned(Call c, String list) {
        JsonObject o = data.find(list, c.need("id", "缺少记录编号"));
        if (o == null || !MerchantApi.owns(data.account(c), s(o, "merchant_id"))) throw Reply.fail("记录不存在");
        return o;
    }

    private static JsonObject kv(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    /** HomeDealDetailBean of a transaction: amount, status and key/value rows. */
    private Reply transactionDetail(Call c) {
        JsonObject t = owned(c, "transactions");
        JsonObject bean = new JsonObject();
        for (String k : new String[]{"transaction_money", "transaction_status", "is_repeat_sign", "file_url"}) {
            bean.addProperty(k, s(t, k));
        }
        bean.addProperty("money", s(t, "transaction_money"));
        JsonArray rows = new JsonArray();
        rows.add(kv("交易类型", s(t, "transaction_type")));
        rows.add(kv("交易时间", s(t, "create_time")));
        rows.add(kv("终端SN", s(t, "terminal_sn")));
        rows.add(kv("交易卡号", s(t, "card_no")));
        rows.add(kv("卡类型", s(t, "card_type")));
        rows.add(kv("手续费", s(t, "fee") + "元"));
        rows.add(kv("订单号", s(t, "order_no")));
        bean.add("list", rows);
        return Reply.ok(bean);
    }

    /** HomeDealJsBean: settlements of the date with their total and count. */
    private Reply settlements(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        String prefix = Data.datePrefix(c.get("date"));
        List<JsonObject> list = Data.inDate(data.of("settlements", s(p, "merchant_id")), prefix);
        JsonObject bean = new JsonObject();
        bean.addProperty("date", dateLabel(prefix));
        bean.addProperty("settle_money", fmt(sum(list, "settlement_money")));
        bean.addProperty("settle_number", String.valueOf(list.size()));
        bean.add("list", Data.page(list, c));
        return Reply.ok(bean);
    }

    private Reply settlementDetail(Call c) {
        JsonObject t = owned(c, "settlements");
        JsonObject bean = new JsonObject();
        bean.addProperty("settlement_money", s(t, "settlement_money"));
        bean.addProperty("settlement_status", s(t, "settlement_status"));
        bean.addProperty("money", s(t, "settlement_money"));
        bean.addProperty("transaction_money", s(t, "settlement_money"));
        bean.addProperty("transaction_status", s(t, "settlement_status"));
        JsonArray rows = new JsonArray();
        rows.add(kv("结算时间", s(t, "create_time")));
        rows.add(kv("结算方式", s(t, "settlement_type")));
        rows.add(kv("交易金额", s(t, "transaction_money") + "元"));
        rows.add(kv("手续费", s(t, "fee") + "元"));
        rows.add(kv("到账银行", s(t, "bank_name") + " " + s(t, "show_bank_account")));
        bean.add("list", rows);
        return Reply.ok(bean);
    }

    /** HomeDealFxBean: income (cash-back) of the month or day given in month / create_time. */
    private Reply incomes(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        String prefix = Data.datePrefix(c.any("month", "create_time", "date"));
        List<JsonObject> list = Data.inDate(data.of("incomes", s(p, "merchant_id")), prefix);
        JsonObject bean = new JsonObject();
        bean.addProperty("date", dateLabel(prefix));
        bean.addProperty("money", fmt(sum(list, "money")));
        bean.add("list", Data.page(list, c));
        return Reply.ok(bean);
    }

    private Reply incomeDetail(Call c) {
        JsonObject t = owned(c, "incomes");
        JsonObject bean = new JsonObject();
        bean.addProperty("money", s(t, "money"));
        bean.addProperty("settlement_status", s(t, "settlement_status"));
        bean.addProperty("transaction_money", s(t, "money"));
        bean.addProperty("transaction_status", s(t, "settlement_status"));
        JsonArray rows = new JsonArray();
        rows.add(kv("返现类型", s(t, "title")));
        rows.add(kv("到账时间", s(t, "create_time")));
        rows.add(kv("交易金额", s(t, "transaction_money") + "元"));
        bean.add("list", rows);
        return Reply.ok(bean);
    }

    /** Attaches the uploaded signature (img = an uploaded file_path) to a transaction. */
    private Reply repeatSign(Call c) {
        JsonObject t = owned(c, "transactions");
        String img = c.need("img", "请上传签名");
        if (!"1".equals(s(t, "is_repeat_sign"))) throw Reply.fail("该交易无需补签名");
        t.addProperty("file_url", img.startsWith("http") ? img : data.base + img);
        t.addProperty("is_repeat_sign", "0");
        t.addProperty("repeat_sign_text", "");
        return Reply.done("签名上传成功");
    }

    // ---- payments ------------------------------------------------------------------------------

    private static final String[][] PAY_TYPES = {{"2", "扫码-微信"}, {"3", "扫码-支付宝"}, {"4", "扫码-云闪付"}};

    /** The merchant a payment lands on: the one named in the call, else the first with a terminal. */
    private JsonObject payee(Call c) {
        JsonObject acc = data.account(c);
        JsonObject p = Data.merchantOrNull(acc, c);
        if (p != null) return p;
        for (String pid : new String[]{"2", "1", "3"}) {
            JsonObject q = Data.product(acc, pid);
            if (q != null && !"0".equals(s(q, "is_bind"))) return q;
        }
        throw Reply.fail("您还未绑定终端，请先绑定终端");
    }

    /** Records a paid order as a transaction of its merchant (shown in the deal lists at once). */
    void settleOrder(JsonObject order) {
        if ("1".equals(s(order, "status"))) return;
        order.addProperty("status", "1");
        List<JsonObject> terminals = data.of("terminals", s(order, "merchant_id"));
        JsonObject t = new JsonObject();
        t.addProperty("id", data.newId());
        t.addProperty("merchant_id", s(order, "merchant_id"));
        t.addProperty("terminal_sn", terminals.isEmpty() ? "" : s(terminals.get(0), "terminal_sn"));
        t.addProperty("transaction_type", s(order, "transaction_type"));
        t.addProperty("create_time", Data.now());
        t.addProperty("transaction_money", s(order, "money"));
        t.addProperty("transaction_status", "交易成功");
        t.addProperty("is_repeat_sign", "0");
        t.addProperty("repeat_sign_text", "");
        t.addProperty("file_url", "");
        t.addProperty("order_no", s(order, "order_id"));
        t.addProperty("card_no", s(order, "card_no"));
        t.addProperty("card_type", s(order, "card_type"));
        t.addProperty("fee", fmt(money(order, "money").multiply(new BigDecimal("0.0038"))));
        data.root.getAsJsonArray("transactions").add(t);
    }

    private JsonObject newOrder(JsonObject merchant, BigDecimal amount, String type) {
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "P" + System.currentTimeMillis() + data.newId());
        order.addProperty("merchant_id", s(merchant, "merchant_id"));
        order.addProperty("money", fmt(amount));
        order.addProperty("transaction_type", type);
        order.addProperty("status", "0");
        data.orders.put(s(order, "order_id"), order);
        return order;
    }

    private static BigDecimal amount(Call c) {
        BigDecimal amount = money(c.get("money"));
        if (amount == null || amount.signum() <= 0) throw Reply.fail("请输入正确的金额");
        return amount;
    }

    /**
     * pay_model "04": the payer's code was scanned (qr_code), paid at once. pay_model "03": a QR
     * code (ScanCodeBean.qrcode) for the payer, paid when &lt;url&gt;pay/&lt;order_id&gt; is opened.
     */
    private Reply createPayOrder(Call c) {
        JsonObject merchant = payee(c);
        BigDecimal amount = amount(c);
        String type = null;
        for (String[] t : PAY_TYPES) if (t[0].equals(c.get("pay_type"))) type = t[1];
        if (type == null) throw Reply.fail("请选择支付方式");
        JsonObject bean = new JsonObject();
        if ("04".equals(c.get("pay_model"))) {
            c.need("qr_code", "请扫描付款码");
            JsonObject order = newOrder(merchant, amount, type);
            settleOrder(order);
            bean.addProperty("order_id", s(order, "order_id"));
            bean.addProperty("qrcode", "");
            return Reply.ok("支付成功", bean);
        }
        if (!"03".equals(c.get("pay_model"))) throw Reply.fail("不支持的收款方式");
        JsonObject order = newOrder(merchant, amount, type);
        bean.addProperty("order_id", s(order, "order_id"));
        bean.addProperty("qrcode", data.base + "pay/" + s(order, "order_id"));
        return Reply.ok(bean);
    }

    /** The state of a QR order (order_id, else the order in qrcode, else the newest): 200 paid, 201 waiting. */
    private Reply payResult(Call c) {
        JsonObject acc = data.account(c);
        String id = c.get("order_id");
        String qr = c.any("qrcode", "qr_code");
        if (id.isEmpty() && qr.contains("pay/")) id = qr.substring(qr.lastIndexOf("pay/") + 4);
        JsonObject order = data.orders.get(id);
        if (id.isEmpty()) {
            for (JsonObject o : data.orders.values()) {
                if (MerchantApi.owns(acc, s(o, "merchant_id")) && (order == null || s(o, "order_id").compareTo(s(order, "order_id")) > 0)) order = o;
            }
        }
        if (order == null || !MerchantApi.owns(acc, s(order, "merchant_id"))) throw Reply.fail("订单不存在");
        if (!"1".equals(s(order, "status"))) throw Reply.fail(201, "等待用户付款");
        JsonObject bean = new JsonObject();
        bean.addProperty("order_id", s(order, "order_id"));
        bean.addProperty("money", s(order, "money"));
        bean.addProperty("status", "1");
        return Reply.ok("支付成功", bean);
    }

    /** Quick pay, step one: an order on a quick-pay card; an SMS code goes to the card's phone. */
    private Reply quickPayOrder(Call c) {
        JsonObject merchant = Data.merchant(data.account(c), c);
        JsonObject card = data.find("quick_cards", c.need("card_id", "请添加银行卡"));
        if (card == null || !s(card, "merchant_id").equals(s(merchant, "merchant_id"))) throw Reply.fail("银行卡不存在");
        BigDecimal amount = amount(c);
        JsonObject limits = data.root.getAsJsonObject("quick_pay_limits");
        if (amount.compareTo(money(limits, "quickpay_single_down")) < 0) throw Reply.fail("单笔金额不能低于" + s(limits, "quickpay_single_down") + "元");
        if (amount.compareTo(money(limits, "quickpay_single_up")) > 0) throw Reply.fail("单笔金额不能超过" + s(limits, "quickpay_single_up") + "元");
        JsonObject order = newOrder(merchant, amount, "银联快捷");
        order.addProperty("phone", s(card, "phone"));
        order.addProperty("card_no", s(card, "show_bank_account"));
        order.addProperty("card_type", "信用卡");
        data.sendSms(s(card, "phone"));
        JsonObject bean = new JsonObject();
        bean.addProperty("order_id", s(order, "order_id"));
        bean.addProperty("resp_code", "0");
        bean.addProperty("resp_msg", "验证码已发送");
        return Reply.ok("验证码已发送", bean);
    }

    /** Quick pay, step two: the SMS code pays the order (resp_code "2"). */
    private Reply quickPayConfirm(Call c) {
        JsonObject order = data.orders.get(c.need("order_id", "订单不存在"));
        if (order == null || !MerchantApi.owns(data.account(c), s(order, "merchant_id"))) throw Reply.fail("订单不存在");
        if ("1".equals(s(order, "status"))) throw Reply.fail("订单已支付");
        data.checkSms(s(order, "phone"), c.get("code"));
        settleOrder(order);
        JsonObject bean = new JsonObject();
        bean.addProperty("order_id", s(order, "order_id"));
        bean.addProperty("resp_code", "2");
        bean.addProperty("resp_msg", "支付成功，金额" + s(order, "money") + "元");
        return Reply.ok("支付成功", bean);
    }
}
