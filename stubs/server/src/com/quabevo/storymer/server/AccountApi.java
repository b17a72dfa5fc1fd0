/* Stands in for the app's backend (not reachable here): login, SMS codes, passwords. */
package com.quabevo.storymer.server;

import com.google.gson.JsonObject;

import static com.quabevo.storymer.server.Data.s;

/**
 * Account endpoints. The login screens are not in the app's tree, so the field names here are
 * guesses: phone, password, code (SMS), re_password.
 */
final class AccountApi {
    private final Data data;

    AccountApi(Data data) {
        this.data = data;
    }

    void register(BackendServer.Routes r) {
        r.open("login", this::login);
        r.open("send_sms", this::sendSms);
        r.open("forget_password_one", this::forgetOne);
        r.open("forget_password_two", this::forgetTwo);
    }

    /** UserLoginBean: a fresh token and the phone. */
    private Reply loggedIn(String phone, String msg) {
        JsonObject bean = new JsonObject();
        bean.addProperty("token", data.issueToken(phone));
        bean.addProperty("phone", phone);
        return Reply.ok(msg, bean);
    }

    private Reply login(Call c) {
        String phone = c.need("phone", "请输入手机号");
        String password = c.need("password", "请输入密码");
        JsonObject acc = data.accounts.get(phone);
        if (acc == null || !password.equals(s(acc, "password"))) throw Reply.fail("账号或密码错误");
        return loggedIn(phone, "登录成功");
    }

    /** Any type (register, login, card binding "25"/"26"/"28", ...) gets a code for the phone. */
    private Reply sendSms(Call c) {
        String phone = c.get("phone");
        Data.checkPhone(phone);
        data.sendSms(phone);
        return Reply.done("验证码已发送");
    }

    private Reply forgetOne(Call c) {
        String phone = c.get("phone");
        Data.checkPhone(phone);
        if (!data.accounts.containsKey(phone)) throw Reply.fail("该手机号未注册");
        data.checkSms(phone, c.get("code"));
        data.verified.put(phone, "forget");
        return Reply.done("验证成功");
    }

    private Reply forgetTwo(Call c) {
        String phone = c.get("phone");
        if (!"forget".equals(data.verified.get(phone))) throw Reply.fail("请先验证手机号");
        setPassword(phone, newPassword(c));
        return Reply.done("密码重置成功");
    }

    /** The new password from "password" (or "new_password"), 6 to 20 characters, equal to re_password if sent. */
    private static String newPassword(Call c) {
        String password = c.any("password", "new_password");
        if (password.isEmpty()) throw Reply.fail("请输入密码");
        if (password.length() < 6 || password.length() > 20) throw Reply.fail("密码长度为6-20位");
        String again = c.any("re_password", "confirm_password");
        if (!again.isEmpty() && !again.equals(password)) throw Reply.fail("两次输入的密码不一致");
        return password;
    }

    /** A changed password ends every session of the account. */
    private void setPassword(String phone, String password) {
        data.accounts.get(phone).addProperty("password", password);
        data.verified.remove(phone);
        data.revokeTokens(phone);
    }
}
