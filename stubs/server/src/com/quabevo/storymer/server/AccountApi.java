/* Stands in for the app's backend (not reachable here): login, SMS codes, passwords, registering. */
package com.quabevo.storymer.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.quabevo.storymer.server.Data.s;

/**
 * Account endpoints. The login screens are not in the app's tree, so the field names here are
 * guesses: phone, password, code (SMS), invite_code, re_password, old_password.
 */
final class AccountApi {
    private final Data data;

    AccountApi(Data data) {
        this.data = data;
    }

    void register(BackendServer.Routes r) {
        r.open("login", this::login);
        r.open("sms_login", this::smsLogin);
        r.open("send_sms", this::sendSms);
        r.open("register_one", this::registerOne);
        r.open("register_two", this::registerTwo);
        r.open("forget_password_one", this::forgetOne);
        r.open("forget_password_two", this::forgetTwo);
        r.open("user.Login/forgetPassword", this::forgetInOneStep);
        r.open("user/check_code", this::inviter);
        r.add("edit_password_one", this::editOne);
        r.add("edit_password_two", this::editTwo);
        r.add("user/real_name", this::realName);
        r.add("user/avatar", this::avatar);
        r.add("user/nickname", this::nickname);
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

    private Reply smsLogin(Call c) {
        String phone = c.need("phone", "请输入手机号");
        data.checkSms(phone, c.get("code"));
        if (!data.accounts.containsKey(phone)) throw Reply.fail("该手机号未注册");
        return loggedIn(phone, "登录成功");
    }

    /** Any type (register, login, card binding "25"/"26"/"28", ...) gets a code for the phone. */
    private Reply sendSms(Call c) {
        String phone = c.get("phone");
        Data.checkPhone(phone);
        data.sendSms(phone);
        return Reply.done("验证码已发送");
    }

    private Reply registerOne(Call c) {
        String phone = c.get("phone");
        Data.checkPhone(phone);
        if (data.accounts.containsKey(phone)) throw Reply.fail("该手机号已注册");
        data.checkSms(phone, c.get("code"));
        data.verified.put(phone, "register");
        return Reply.done("验证成功");
    }

    /** Needs register_one passed (or a right code sent along); the new account has no merchant yet. */
    private Reply registerTwo(Call c) {
        String phone = c.get("phone");
        Data.checkPhone(phone);
        if (data.accounts.containsKey(phone)) throw Reply.fail("该手机号已注册");
        if (!c.get("code").isEmpty()) data.checkSms(phone, c.get("code"));
        else if (!"register".equals(data.verified.get(phone))) throw Reply.fail("请先验证手机号");
        String password = newPassword(c);
        String invite = c.get("invite_code");
        if (!invite.isEmpty() && !data.root.getAsJsonObject("invite_codes").has(invite)) throw Reply.fail("邀请码不存在");
        JsonObject acc = new JsonObject();
        acc.addProperty("phone", phone);
        acc.addProperty("password", password);
        JsonObject info = new JsonObject();
        info.addProperty("phone", phone);
        info.addProperty("is_update_mer_name", "0");
        for (String[] p : Data.PRODUCTS) info.add(p[1], JsonNull.INSTANCE);
        acc.add("user_info", info);
        acc.add("messages", new com.google.gson.JsonArray());
        data.accounts.put(phone, acc);
        data.verified.remove(phone);
        return loggedIn(phone, "注册成功");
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

    private Reply forgetInOneStep(Call c) {
        String phone = c.get("phone");
        Data.checkPhone(phone);
        if (!data.accounts.containsKey(phone)) throw Reply.fail("该手机号未注册");
        data.checkSms(phone, c.get("code"));
        setPassword(phone, newPassword(c));
        return Reply.done("密码重置成功");
    }

    /** Step one of changing the password while logged in: the old password or an SMS code. */
    private Reply editOne(Call c) {
        JsonObject acc = data.account(c);
        String phone = s(acc, "phone");
        String old = c.any("old_password", "password");
        if (!old.isEmpty()) {
            if (!old.equals(s(acc, "password"))) throw Reply.fail("原密码错误");
        } else {
            data.checkSms(phone, c.get("code"));
        }
        data.verified.put(phone, "edit");
        return Reply.done("验证成功");
    }

    private Reply editTwo(Call c) {
        String phone = s(data.account(c), "phone");
        if (!"edit".equals(data.verified.get(phone))) throw Reply.fail("请先完成身份验证");
        setPassword(phone, newPassword(c));
        return Reply.done("密码修改成功，请重新登录");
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

    /** BaseResponse<String>: the inviter's name for an invite code. */
    private Reply inviter(Call c) {
        String code = c.any("code", "invite_code");
        if (code.isEmpty()) throw Reply.fail("请输入邀请码");
        JsonObject codes = data.root.getAsJsonObject("invite_codes");
        if (!codes.has(code)) throw Reply.fail("邀请码不存在");
        return Reply.ok(new JsonPrimitive(s(codes, code)));
    }

    /** Real-name check, answered from the request alone: a name and an 18-character id number. */
    private Reply realName(Call c) {
        data.account(c);
        if (c.any("name", "real_name", "legal_name").isEmpty()) throw Reply.fail("请输入姓名");
        if (!c.get("id_card").matches("\\d{17}[\\dXx]")) throw Reply.fail("身份证号格式不正确");
        return Reply.done("认证成功");
    }

    private Reply avatar(Call c) {
        String avatar = c.any("avatar", "img", "file_path");
        if (avatar.isEmpty()) throw Reply.fail("请上传头像");
        String url = avatar.startsWith("http") ? avatar : data.base + avatar;
        for (JsonObject p : Data.products(data.account(c))) p.addProperty("avatar", url);
        return Reply.done("头像修改成功");
    }

    private Reply nickname(Call c) {
        String nick = c.need("nickname", "请输入昵称");
        if (nick.length() > 20) throw Reply.fail("昵称不能超过20个字");
        for (JsonObject p : Data.products(data.account(c))) p.addProperty("nickname", nick);
        return Reply.done("昵称修改成功");
    }
}
