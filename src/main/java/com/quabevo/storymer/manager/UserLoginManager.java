/*
 * Keeps the login token under one Cfsp key. saveLogin writes it, getUserToken reads it, and clean
 * overwrites it with an empty string. isLogin is true only while that value is neither null nor
 * empty.
 */
package com.quabevo.storymer.manager;

import android.text.TextUtils;

import cn.sun.sbaselib.utils.Cfsp;

import com.quabevo.storymer.bean.UserLoginBean;

/**
 * 登录状态管理: the token of the logged-in merchant, kept in Cfsp.
 */
public class UserLoginManager {
    private static final String SP_TOKEN = "SUN_CFSP_TOKEN";

    public static void saveLogin(UserLoginBean bean) {
        // A null bean throws here before anything is stored.
        Cfsp.getInstance().putString(SP_TOKEN, bean.token);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    public static String getUserToken() {
        return Cfsp.getInstance().getString(SP_TOKEN);
    }

    public static void clean() {
        Cfsp.getInstance().putString(SP_TOKEN, "");
    }
}
