/* Stands in for the app's backend (not reachable here): merchant info, cards, terminals, wallet. */
package com.quabevo.storymer.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static com.quabevo.storymer.server.Data.fmt;
import static com.quabevo.storymer.server.Data.money;
import static com.quabevo.storymer.server.Data.s;

/**
 * Endpoints about the merchant itself: user and merchant info, insurance, the settlement card,
 * credit cards (T+S), quick-pay cards, terminals and rates, the wallet (withdraw), vouchers, bank
 * look-ups, uploads and the plain OCR / identity checks.
 */
final class MerchantApi {
    private final Data data;

    MerchantApi(Data data) {
        this.data = data;
    }

    void register(BackendServer.Routes r) {
        r.add("merchant/get_info", this::userInfo);
        r.add("merchant/get_merchant_info", this::merchantInfo);
        r.add("merchant/update_settle_merchant_name", this::rename);
        r.add("merchant/update_ts_settle_type", this::tsSettleType);
        r.add("merchant/get_merchant_insure_info", this::insuranceList);
        r.add("merchant/update_merchant_insure_status", this::insuranceSwitch);
        r.add("merchant/get_merchant_message_list", c -> ok(data.account(c), data.root.get("pp_notice")));
        r.add("merchant/id_card_picture_verified", this::idCardCheck);

        r.add("merchant/get_settlement_card", this::settlementCard);
        r.add("merchant/settlement_card_edit", this::editSettlementCard);
        r.add("merchant/get_merchant_credit_card", c -> Reply.ok(Data.array(data.of("credit_cards", merchantId(c)))));
        r.add("merchant/get_merchant_credit_card_detail", this::blankCard);
        r.add("merchant/open_ts", this::openTs);
        r.add("quick_pay/get_quick_credit_card", c -> Reply.ok(Data.array(data.of("quick_cards", merchantId(c)))));
        r.add("quick_pay/get_quick_credit_card_detail", this::blankCard);
        r.add("quick_pay/add_quick_credit_card", this::addQuickCard);
        r.add("quick_pay/del_quick_credit_card", this::deleteQuickCard);
        r.add("quick_pay/get_merchant_list", this::quickPayMerchants);
        r.add("quick_pay/merchant_in", this::quickPayMerchantIn);

        r.add("merchant/manual_withdraw_cost", this::withdrawCost);
        r.add("merchant/manual_withdraw", this::withdraw);
        r.add("merchant/get_merchant_withdraw_list", this::withdrawRecords);

        r.add("terminal/get_terminal_list", c -> Reply.ok(Data.page(data.of("terminals", merchantId(c)), c)));
        r.add("terminal/terminal_bind", this::bindTerminals);
        r.add("terminal/get_terminal_rate", this::rate);
        r.add("setting_copy/get_wx_copy", this::wxCopy);

        r.add("merchant_voucher/get_merchant_voucher", this::vouchers);
        r.add("merchant_voucher/get_merchant_voucher_log", this::voucherLog);

        r.add("get_bank", c -> Reply.ok(Data.page(named("banks", c.any("keyword", "bank_name")), c)));
        r.add("merchant/get_branch_bank", c -> Reply.ok(Data.page(named("branches", c.any("keyword", "bank_name")), c)));
        r.add("get_bank_info", this::cardBin);
        r.add("get_area_region", c -> ok(data.account(c), new JsonPrimitive(data.root.get("area_region").toString())));
        r.add("file_upload", this::upload);
        r.add("ocr", this::ocr);
    }

    private static Reply ok(JsonObject account, JsonElement value) {
        return Reply.ok(value.deepCopy());
    }

    private String merchantId(Call c) {
        return s(Data.merchant(data.account(c), c), "merchant_id");
    }

    // ---- user and merchant info -------------------------------------------------------------

    private Reply userInfo(Call c) {
        return Reply.ok(data.account(c).getAsJsonObject("user_info").deepCopy());
    }

    /** MyInfoBean: the stored profile with the live name, flags and settlement card laid over it. */
    private Reply merchantInfo(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        String id = s(p, "merchant_id");
        JsonObject stored = data.root.getAsJsonObject("merchant_info").getAsJsonObject(id);
        JsonObject out = stored == null ? new JsonObject() : stored.deepCopy();
        if (!out.has("info")) out.add("info", new JsonObject());
        if (!out.has("settlement")) out.add("settlement", new JsonObject());
        JsonObject info = out.getAsJsonObject("info");
        for (String k : new String[]{"product_id", "merchant_net_id", "merchant_number", "terminal_id", "name",
                "nickname", "avatar", "merchant_type", "is_bind", "is_open_ts", "link_person", "show_link_person", "id_card"}) {
            info.addProperty(k, s(p, k));
        }
        JsonObject card = cardOf(id);
        JsonObject settlement = out.getAsJsonObject("settlement");
        settlement.addProperty("is_open_ts", s(p, "is_open_ts"));
        settlement.addProperty("payee_name", s(p, "link_person"));
        for (String k : new String[]{"bank_account_name", "bank_account", "show_bank_account", "bank_detail"}) {
            settlement.addProperty(k, s(card, k));
        }
        return Reply.ok(out);
    }

    private Reply rename(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        String name = c.need("merchant_name", "请输入新的商户名称");
        if (name.length() > 20) throw Reply.fail("商户名称不能超过20个字");
        p.addProperty("name", name);
        JsonObject stored = data.root.getAsJsonObject("merchant_info").getAsJsonObject(s(p, "merchant_id"));
        if (stored != null) stored.getAsJsonObject("info").addProperty("short_name", name);
        for (JsonObject ins : data.of("insurance", s(p, "merchant_id"))) ins.addProperty("merchant_name", name);
        return Reply.done("商户名称修改成功");
    }

    private Reply tsSettleType(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        String type = c.get("ts_settle_type");
        if (!type.equals("1") && !type.equals("2")) throw Reply.fail("结算方式不正确");
        if (!"1".equals(s(p, "is_open_ts"))) throw Reply.fail("未开通T+S，无法切换");
        JsonObject settlement = data.root.getAsJsonObject("merchant_info").getAsJsonObject(s(p, "merchant_id"))
                .getAsJsonObject("settlement");
        if ("0".equals(s(settlement, "ts_settle_change_power"))) throw Reply.fail("暂无修改权限");
        settlement.addProperty("ts_settle_type", type);
        return Reply.done("修改成功");
    }

    private Reply insuranceList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : Data.products(data.account(c))) list.addAll(data.of("insurance", s(p, "merchant_id")));
        return Reply.ok(Data.array(list));
    }

    /** status "1" opens, "0" closes; either way the home prompt (is_tip) is not shown again. */
    private Reply insuranceSwitch(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        String status = c.get("status");
        if (!status.equals("0") && !status.equals("1")) throw Reply.fail("状态不正确");
        if (!"2".equals(s(p, "merchant_insure_power"))) throw Reply.fail("暂无操作权限");
        p.addProperty("insure_is_open", status);
        for (JsonObject ins : data.of("insurance", s(p, "merchant_id"))) ins.addProperty("is_tip", "0");
        return Reply.done(status.equals("1") ? "保障业务开通成功" : "保障业务已关闭");
    }

    /** Answered from the request alone: both photos, a name, an 18-character id and a validity. */
    private Reply idCardCheck(Call c) {
        data.account(c);
        c.need("id_front_pic", "请上传身份证正面");
        c.need("id_negative_pic", "请上传身份证反面");
        c.need("legal_name", "请输入姓名");
        if (!c.get("id_card").matches("\\d{17}[\\dXx]")) throw Reply.fail("身份证号格式不正确");
        c.need("certificate_date", "请输入证件有效期");
        return Reply.done("认证成功");
    }

    // ---- settlement card, credit cards, quick-pay cards ---------------------------------------

    private JsonObject cardOf(String merchantId) {
        JsonObject cards = data.root.getAsJsonObject("settlement_cards");
        return cards.has(merchantId) ? cards.getAsJsonObject(merchantId) : null;
    }

    /** DebtBankInitBean of the merchant's settlement card (an empty form when it has none). */
    private Reply settlementCard(Call c) {
        JsonObject acc = data.account(c);
        JsonObject p = Data.merchantOrNull(acc, c);
        if (p == null && !Data.products(acc).isEmpty()) p = Data.products(acc).get(0);
        if (p == null) throw Reply.fail("商户未入网");
        JsonObject card = cardOf(s(p, "merchant_id"));
        return Reply.ok(card != null ? card.deepCopy() : blank(p));
    }

    private static JsonObject blank(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", "");
        o.addProperty("link_person", s(p, "link_person"));
        o.addProperty("show_link_person", s(p, "show_link_person"));
        return o;
    }

    /** The form for a new credit / quick-pay card: empty but for the holder's name. */
    private Reply blankCard(Call c) {
        return Reply.ok(blank(Data.merchant(data.account(c), c)));
    }

    private void checkCard(Call c) {
        if (!c.get("bank_account").matches("\\d{12,19}")) throw Reply.fail("请输入正确的银行卡号");
        c.need("bank_account_name", "请选择开户银行");
        c.need("bank_province", "请选择开户地区");
    }

    /** Fills a card from the request: the given fields plus masks, the bank's logo and photo URLs. */
    private void fill(JsonObject card, Call c, String... fields) {
        for (String f : fields) {
            if (c.fields.containsKey(f)) card.addProperty(f, c.get(f));
        }
        String account = c.get("bank_account");
        card.addProperty("show_bank_account", Data.maskCard(account));
        card.addProperty("phone", c.get("phone"));
        card.addProperty("show_phone", Data.maskPhone(c.get("phone")));
        card.addProperty("show_link_person", Data.maskName(s(card, "link_person")));
        if (s(card, "bank_name").isEmpty()) card.addProperty("bank_name", c.get("bank_account_name"));
        for (JsonObject bank : named("banks", c.get("bank_account_name"))) {
            card.addProperty("bank_logo", s(bank, "logo"));
            card.addProperty("icon", s(bank, "logo"));
            card.addProperty("bank_link_no", s(bank, "bank_link_no"));
            break;
        }
        for (JsonObject branch : named("branches", c.get("bank_detail"))) {
            if (s(branch, "bank_name").equals(c.get("bank_detail"))) card.addProperty("bank_link_no", s(branch, "bank_link_no"));
        }
        for (String photo : new String[]{"bank_card_positive_photo", "bank_license_photo"}) {
            if (!c.get(photo).isEmpty()) card.addProperty(photo + "_show", url(c.get(photo)));
        }
    }

    private String url(String path) {
        return path.startsWith("http") ? path : data.base + path;
    }

    private Reply editSettlementCard(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        checkCard(c);
        boolean publicAccount = "10A".equals(c.get("clearing_bank_account_type"));
        if (!publicAccount) Data.checkPhone(c.get("phone"));
        JsonObject card = cardOf(s(p, "merchant_id"));
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", data.newId());
            data.root.getAsJsonObject("settlement_cards").add(s(p, "merchant_id"), card);
        }
        card.addProperty("bank_name", "");
        fill(card, c, "bank_account", "bank_account_name", "bank_name", "bank_detail", "bank_head_office",
                "bank_province", "bank_city", "bank_district", "link_person", "credential_code",
                "clearing_bank_account_type", "bank_card_positive_photo", "bank_license_photo", "is_discern");
        if (publicAccount) card.addProperty("link_bank_account", c.get("bank_account"));
        card.addProperty("card_type", "储蓄卡");
        card.addProperty("is_send_card", "0");
        card.addProperty("show_text", "");
        card.addProperty("change_cardno", "");
        card.addProperty("refund_order", "0");
        card.addProperty("audit_text", "");
        return Reply.done("结算卡修改成功");
    }

    /** Binds a credit card; with source_type "1" it also opens T+S for the merchant. */
    private Reply openTs(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        checkCard(c);
        Data.checkPhone(c.get("phone"));
        data.checkSms(c.get("phone"), c.get("code"));
        JsonObject card = data.find("credit_cards", c.get("id"));
        if (card == null || !s(card, "merchant_id").equals(s(p, "merchant_id"))) {
            card = new JsonObject();
            card.addProperty("id", data.newId());
            card.addProperty("merchant_id", s(p, "merchant_id"));
            data.root.getAsJsonArray("credit_cards").add(card);
        }
        fill(card, c, "bank_account", "bank_account_name", "bank_detail", "bank_head_office", "bank_province",
                "bank_city", "bank_district", "link_person", "credential_code");
        card.addProperty("card_type", "信用卡");
        if ("1".equals(c.get("source_type"))) {
            p.addProperty("is_open_ts", "1");
            return Reply.done("T+S开通成功");
        }
        return Reply.done("信用卡绑定成功");
    }

    private Reply addQuickCard(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        checkCard(c);
        Data.checkPhone(c.get("phone"));
        if (!c.get("cvvtwo").matches("\\d{3}")) throw Reply.fail("请输入cvv2");
        if (!c.get("period").matches("\\d{2}/?\\d{2}")) throw Reply.fail("请输入卡有效期");
        data.checkSms(c.get("phone"), c.get("code"));
        for (JsonObject old : data.of("quick_cards", s(p, "merchant_id"))) {
            if (s(old, "bank_account").equals(c.get("bank_account"))) throw Reply.fail("该银行卡已添加");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", data.newId());
        card.addProperty("merchant_id", s(p, "merchant_id"));
        fill(card, c, "bank_account", "bank_account_name", "bank_detail", "bank_head_office", "bank_province",
                "bank_city", "bank_district", "link_person", "cvvtwo", "period");
        card.addProperty("card_type", "信用卡");
        data.root.getAsJsonArray("quick_cards").add(card);
        return Reply.done("银行卡添加成功");
    }

    private Reply deleteQuickCard(Call c) {
        JsonObject acc = data.account(c);
        String id = c.need("id", "请选择银行卡");
        for (Iterator<JsonElement> it = data.root.getAsJsonArray("quick_cards").iterator(); it.hasNext(); ) {
            JsonObject card = it.next().getAsJsonObject();
            if (id.equals(s(card, "id")) && owns(acc, s(card, "merchant_id"))) {
                it.remove();
                return Reply.done("删除成功");
            }
        }
        throw Reply.fail("银行卡不存在");
    }

    static boolean owns(JsonObject account, String merchantId) {
        for (JsonObject p : Data.products(account)) if (s(p, "merchant_id").equals(merchantId)) return true;
        return false;
    }

    /** BjPayBean rows: the POS and 电签 merchants with a bound terminal. */
    private Reply quickPayMerchants(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (String pid : new String[]{"2", "1"}) {
            JsonObject p = Data.product(data.account(c), pid);
            if (p == null || "0".equals(s(p, "is_bind"))) continue;
            JsonObject row = data.root.getAsJsonObject("quick_pay_limits").deepCopy();
            row.addProperty("id", s(p, "merchant_id"));
            row.addProperty("product_id", pid);
            row.addProperty("product_name", pid.equals("2") ? "POS" : "电签");
            row.addProperty("merchant_name", s(p, "name"));
            row.addProperty("merchant_net_id", s(p, "merchant_net_id"));
            row.addProperty("bank_account", s(cardOf(s(p, "merchant_id")), "show_bank_account"));
            row.addProperty("quick_pay_status", "1");
            rows.add(row);
        }
        return Reply.ok(Data.array(rows));
    }

    private Reply quickPayMerchantIn(Call c) {
        JsonObject acc = data.account(c);
        JsonObject p = Data.merchantOrNull(acc, c);
        if (p == null && !Data.products(acc).isEmpty()) p = Data.products(acc).get(0);
        if (p == null) throw Reply.fail("您还未入网，请先入网");
        if ("0".equals(s(p, "is_bind"))) throw Reply.fail("您还未绑定终端，请先绑定终端");
        return Reply.done("商户已入网");
    }

    // ---- wallet --------------------------------------------------------------------------------

    /** CashBean: the balance (the user info's settle_wallet_ts_self) and the withdraw config. */
    private Reply withdrawCost(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        JsonObject bean = data.root.getAsJsonObject("withdraw_config").deepCopy();
        bean.addProperty("balance", s(p, "settle_wallet_ts_self"));
        bean.addProperty("amount", s(p, "settle_wallet_ts_self"));
        return Reply.ok(bean);
    }

    /** The wallet config CashDialog uses: "publi" for a company merchant (type "2"), else "privat". */
    private JsonObject walletConfig(String merchantType) {
        return data.root.getAsJsonObject("withdraw_config").getAsJsonObject("2".equals(merchantType) ? "publi" : "privat");
    }

    /** A fee as CashDialog computes it: type 1 is flat, any other a percent of the amount. */
    private static BigDecimal fee(JsonObject wallet, String typeKey, String valueKey, BigDecimal amount) {
        BigDecimal v = money(wallet, valueKey);
        return "1".equals(s(wallet, typeKey)) ? v : v.multiply(amount).divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
    }

    private Reply withdraw(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        if (!"1".equals(s(p, "settle_wallet_ts_is_open"))) throw Reply.fail("账户已冻结，暂时无法提现");
        BigDecimal amount = money(c.get("money"));
        if (amount == null || amount.signum() <= 0) throw Reply.fail("请输入正确的提现金额");
        JsonObject wallet = walletConfig(c.get("bank_type").isEmpty() ? s(p, "merchant_type") : c.get("bank_type"));
        BigDecimal min = money(wallet, "allow_withdraw_money");
        if (amount.compareTo(min) < 0) throw Reply.fail("提现金额不能低于" + fmt(min) + "元");
        BigDecimal balance = money(p, "settle_wallet_ts_self");
        if (amount.compareTo(balance) > 0) throw Reply.fail("可提现余额不足");
        BigDecimal fee = fee(wallet, "collection_tax_point_type", "collection_tax_point", amount);
        BigDecimal service = fee(wallet, "withdrawal_service_fee_type", "withdrawal_service_fee", amount);
        BigDecimal net = amount.subtract(fee).subtract(service);
        if (net.signum() <= 0) throw Reply.fail("实际到账金额不能低于0元");
        JsonObject card = cardOf(s(p, "merchant_id"));
        if (card == null) throw Reply.fail("请先绑定结算卡");

        p.addProperty("settle_wallet_ts_self", fmt(balance.subtract(amount)));
        JsonObject record = new JsonObject();
        record.addProperty("id", data.newId());
        record.addProperty("merchant_id", s(p, "merchant_id"));
        record.addProperty("money", fmt(amount));
        record.addProperty("settlement_total_money", fmt(amount));
        record.addProperty("true_money", fmt(net));
        record.addProperty("fee", fmt(fee));
        record.addProperty("service_fee", fmt(service));
        record.addProperty("create_time", Data.now());
        record.addProperty("settlement_card", s(card, "bank_account_name") + "(" + Data.tail(s(card, "bank_account")) + ")");
        record.addProperty("type", "1");
        record.addProperty("status", "0");
        record.addProperty("status_show", "处理中");
        data.root.getAsJsonArray("withdrawals").add(record);
        return Reply.done("提现申请已提交");
    }

    private Reply withdrawRecords(Call c) {
        List<JsonObject> list = Data.inDate(data.of("withdrawals", merchantId(c)), Data.datePrefix(c.get("date")));
        return Reply.ok(Data.page(list, c));
    }

    // ---- terminals and rates -------------------------------------------------------------------

    /** Binds stock terminals (terminal_sn comma-joined) to the merchant of merchant_number. */
    private Reply bindTerminals(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        Set<String> sns = new LinkedHashSet<>();
        for (String sn : c.get("terminal_sn").split("[,，\\s]+")) if (!sn.isEmpty()) sns.add(sn.toUpperCase());
        if (sns.isEmpty()) throw Reply.fail("请输入SN后，再绑定");
        List<JsonObject> picked = new ArrayList<>();
        for (String sn : sns) {
            for (JsonElement t : data.root.getAsJsonArray("terminals")) {
                if (sn.equals(s(t.getAsJsonObject(), "terminal_sn"))) throw Reply.fail("终端" + sn + "已被绑定");
            }
            JsonObject stock = null;
            for (JsonElement t : data.root.getAsJsonArray("terminal_stock")) {
                if (sn.equals(s(t.getAsJsonObject(), "terminal_sn"))) stock = t.getAsJsonObject();
            }
            if (stock == null) throw Reply.fail("终端" + sn + "不存在");
            if (!s(stock, "product_id").equals(s(p, "product_id"))) throw Reply.fail("终端" + sn + "不属于当前产品");
            if ("1".equals(s(stock, "double_record")) && !"1".equals(s(p, "double_record_status"))) {
                JsonObject auth = new JsonObject();
                auth.addProperty("auth_url", data.base + "h5/double_record.html?merchant_id=" + s(p, "merchant_id"));
                throw new Reply.Failure(210000, "该终端需先完成双录认证", auth);
            }
            picked.add(stock);
        }
        if (cardOf(s(p, "merchant_id")) == null) {
            // no settlement card yet: the cards under the merchant's ID card are offered to choose
            JsonArray list = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject other : Data.products(data.account(c))) {
                JsonObject card = cardOf(s(other, "merchant_id"));
                if (card == null || !s(other, "id_card").equals(s(p, "id_card")) || !seen.add(s(card, "bank_account"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("bankAccount", s(card, "bank_account"));
                row.addProperty("bankName", s(card, "bank_name"));
                list.add(row);
            }
            if (list.size() > 1) {
                JsonObject choice = new JsonObject();
                choice.addProperty("id_card", s(p, "id_card"));
                choice.add("list", list);
                throw new Reply.Failure(110000, "身份证下存在多条结算卡信息", choice);
            }
        }
        int bound = data.of("terminals", s(p, "merchant_id")).size();
        int max = Integer.parseInt(s(p, "max_terminal_num").isEmpty() ? "99" : s(p, "max_terminal_num"));
        if (bound + picked.size() > max) throw Reply.fail("每个商户最多绑定" + max + "台终端");
        for (JsonObject stock : picked) {
            JsonObject t = stock.deepCopy();
            t.remove("product_id");
            t.addProperty("id", data.newId());
            t.addProperty("merchant_id", s(p, "merchant_id"));
            t.addProperty("bind_time", Data.now());
            t.addProperty("is_activate", "0");
            data.root.getAsJsonArray("terminals").add(t);
            data.root.getAsJsonArray("terminal_stock").remove(stock);
            if (s(p, "terminal_id").isEmpty()) p.addProperty("terminal_id", s(t, "id"));
        }
        p.addProperty("is_bind", "1");
        return Reply.done("绑定成功");
    }

    /** DealRateBean of the product, naming the asked terminal (or the merchant's first). */
    private Reply rate(Call c) {
        JsonObject p = Data.merchant(data.account(c), c);
        List<JsonObject> terminals = data.of("terminals", s(p, "merchant_id"));
        if (terminals.isEmpty()) throw Reply.fail("请先绑定终端");
        JsonObject terminal = terminals.get(0);
        for (JsonObject t : terminals) if (s(t, "id").equals(c.get("terminal_id"))) terminal = t;
        JsonObject byTerminal = data.root.getAsJsonObject("terminal_rates");
        JsonObject rate = (byTerminal.has(s(terminal, "id")) ? byTerminal.getAsJsonObject(s(terminal, "id"))
                : data.root.getAsJsonObject("rates").getAsJsonObject(s(p, "product_id"))).deepCopy();
        rate.addProperty("terminal_id", s(terminal, "id"));
        rate.addProperty("sn", s(terminal, "terminal_sn"));
        return Reply.ok(rate);
    }

    /** WechatAuthBean for type "1" (WeChat) or "2" (Alipay). */
    private Reply wxCopy(Call c) {
        Data.merchantOrNull(data.account(c), c);
        String type = c.get("type").equals("2") ? "2" : "1";
        return Reply.ok(data.root.getAsJsonObject("wx_copy").get(type).deepCopy());
    }

    // ---- vouchers ------------------------------------------------------------------------------

    private Reply vouchers(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : data.of("vouchers", merchantId(c))) {
            JsonObject row = v.deepCopy();
            row.remove("log");
            list.add(row);
        }
        return Reply.ok(Data.page(list, c));
    }

    private Reply voucherLog(Call c) {
        JsonObject v = data.find("vouchers", c.need("id", "缺少优惠券编号"));
        if (v == null || !owns(data.account(c), s(v, "merchant_id"))) throw Reply.fail("优惠券不存在");
        List<JsonObject> log = new ArrayList<>();
        for (JsonElement e : v.getAsJsonArray("log")) log.add(e.getAsJsonObject());
        return Reply.ok(Data.page(log, c));
    }

    // ---- banks, region, upload, OCR ------------------------------------------------------------

    /** Entries of "banks" / "branches" whose bank_name contains the text (or is contained in it). */
    private List<JsonObject> named(String list, String text) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.root.getAsJsonArray(list)) {
            String name = s(e.getAsJsonObject(), "bank_name");
            if (text.isEmpty() || name.contains(text) || text.contains(name)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The bank of a card number, from its first six digits. */
    private Reply cardBin(Call c) {
        data.account(c);
        String card = c.get("card_no").replace(" ", "");
        if (!card.matches("\\d{12,19}")) throw Reply.fail("请输入正确的银行卡号");
        for (JsonElement e : data.root.getAsJsonArray("card_bins")) {
            JsonObject bin = e.getAsJsonObject();
            if (!card.startsWith(s(bin, "bin"))) continue;
            JsonObject bean = new JsonObject();
            for (JsonObject bank : named("banks", s(bin, "bank_name"))) {
                bean.addProperty("bank_name", s(bank, "bank_name"));
                bean.addProperty("bank_account_name", s(bank, "bank_name"));
                bean.addProperty("bank_head_office", s(bank, "bank_link_no"));
                bean.addProperty("bank_link_no", s(bank, "bank_link_no"));
                bean.addProperty("bank_logo", s(bank, "logo"));
                break;
            }
            bean.addProperty("card_type", s(bin, "card_type"));
            return Reply.ok(bean);
        }
        throw Reply.fail("未识别到该卡所属银行，请手动选择");
    }

    /**
     * Multipart "path" (a folder name) and "file". The UploadBean is both the data and, for a
     * caller that reads a bare UploadBean, repeated beside code/msg.
     */
    private Reply upload(Call c) {
        data.account(c);
        byte[] file = c.files.get("file");
        if (file == null || file.length == 0) throw Reply.fail("请选择上传的文件");
        String folder = c.get("path").replaceAll("[^A-Za-z0-9_-]", "");
        String path = "uploads/" + (folder.isEmpty() ? "image" : folder) + "/" + UUID.randomUUID() + ".jpg";
        data.uploads.put(path, file);
        JsonObject bean = new JsonObject();
        bean.addProperty("file_path", path);
        bean.addProperty("file_url", data.base + path);
        Reply reply = Reply.ok("上传成功", bean);
        reply.topLevel.addProperty("file_path", path);
        reply.topLevel.addProperty("file_url", data.base + path);
        return reply;
    }

    /** OcrBean for an uploaded image: img_type "2" reads a bank card, anything else an ID card. */
    private Reply ocr(Call c) {
        data.account(c);
        String path = c.need("img_path", "请上传图片");
        if (!data.uploads.containsKey(path) && !path.startsWith("http")) throw Reply.fail("图片不存在，请重新上传");
        String kind = "2".equals(c.get("img_type")) ? "bank_card" : "id_card";
        return Reply.ok(data.root.getAsJsonObject("ocr").get(kind).deepCopy());
    }
}
