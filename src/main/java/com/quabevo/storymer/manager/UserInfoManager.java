/*
 * Keeps three user records, one per terminal kind, in static caches mirrored as JSON strings in
 * the Cfsp key-value store, plus URLs and flags stored as plain strings. saveInfo writes all
 * records and URLs, and the getUserMp/Ct/Dq getters return the cached record or parse it lazily
 * from the store. Most other methods take a posType string and route it the same way: "3" selects
 * MP, "2" selects CT, any other value selects DQ. They then read one field, with a "" or false
 * fallback when no record exists. logout wipes the store and caches but keeps the phone and
 * password settings.
 */
package com.quabevo.storymer.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.sun.sbaselib.utils.Cfsp;
import cn.sun.sbaselib.utils.JsonUtils;
import cn.sun.sbaselib.utils.Utils;

import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.bean.UserBaseInfo;
import com.quabevo.storymer.bean.UserInfoBean;
import com.quabevo.storymer.retrofit.RequestBodyUtils;

/**
 * 用户信息管理类
 */
public class UserInfoManager {
    /**
     * Store keys under which each record's JSON is saved; the cached fields below mirror them.
     */
    private static final String USER_INFO_CT = "USER_INFO_CT";
    private static final String USER_INFO_DQ = "USER_INFO_DQ";
    private static final String USER_INFO_MP = "USER_INFO_MP";
    /**
     * In-memory caches, where null means the record has not been loaded yet or was cleared by
     * logout, so the getters fall back to the store.
     */
    private static UserInfoBean ctUserInfo;
    private static UserInfoBean dqUserInfo;
    private static UserInfoBean mPUserInfo;

    /**
     * Saves the three records through saveCt, saveDq and saveMp so that both the caches and the
     * store are refreshed. Then copies the merchant-name flag and the net-in URLs into the keys
     * later read by getIsShowMerName and the URL getters. info must be non-null.
     */
    public static void saveInfo(UserBaseInfo info) {
        saveCt(info.CTPOS);
        saveDq(info.DQPOS);
        saveMp(info.MPOS);
        Cfsp.getInstance().putString("SUN_CFSP_SHOW_MERCHANT_NAME",info.is_update_mer_name);
        Cfsp.getInstance().putString("SUN_CFSP_NET_PERSONAL_URL",info.person_merchant_net_url);
        Cfsp.getInstance().putString("SUN_CFSP_NET_COMPANY_URL",info.company_merchant_net_url);
        Cfsp.getInstance().putString("SUN_CFSP_PERSON_MERCHANT_NET_SUPPLY_URL",info.person_merchant_net_supply_url);
        Cfsp.getInstance().putString("SUN_CFSP_COMPANY_MERCHANT_NET_SUPPLY_URL",info.company_merchant_net_supply_url);
        Cfsp.getInstance().putString("SUN_CFSP_PERSON_MERCHANT_NET_BC_URL",info.merchant_net_img_supply_url);

    }

    /**
     * Sets the cache before writing, so a following getUserCt returns this bean without parsing
     * the store.
     */
    public static void saveCt(UserInfoBean bean) {
        ctUserInfo = bean;
        Cfsp.getInstance().putString(USER_INFO_CT, JsonUtils.toJson(bean));
    }

    public static void saveDq(UserInfoBean bean) {
        dqUserInfo = bean;
        Cfsp.getInstance().putString(USER_INFO_DQ, JsonUtils.toJson(bean));
    }

    public static void saveMp(UserInfoBean bean) {
        mPUserInfo = bean;
        Cfsp.getInstance().putString(USER_INFO_MP, JsonUtils.toJson(bean));
    }

    /**
     * Returns the cache when it is set. Otherwise reads the JSON under USER_INFO_CT and returns
     * null if that is null or empty; else it caches the parsed bean so later calls skip parsing.
     * Also returns null when Cfsp.getInstance() yields null.
     */
    public static UserInfoBean getUserCt() {
        if (ctUserInfo != null) {
            return ctUserInfo;
        }
        Cfsp cfsp = Cfsp.getInstance();
        if (cfsp != null) {
            String json = cfsp.getString(USER_INFO_CT);
            if (TextUtils.isEmpty(json)) {
                return null;
            } else {
                ctUserInfo = JsonUtils.fromJson(json, UserInfoBean.class);
                return ctUserInfo;
            }
        }
        return null;
    }

    /**
     * Same lookup as getUserCt, using USER_INFO_DQ and the dqUserInfo cache.
     */
    public static UserInfoBean getUserDq() {
        if (dqUserInfo != null) {
            return dqUserInfo;
        }
        Cfsp cfsp = Cfsp.getInstance();
        if (cfsp != null) {
            String json = cfsp.getString(USER_INFO_DQ);
            if (TextUtils.isEmpty(json)) {
                return null;
            } else {
                dqUserInfo = JsonUtils.fromJson(json, UserInfoBean.class);
                return dqUserInfo;
            }
        }
        return null;
    }

    /**
     * Maps posType to a record: "3" gives MP, "2" gives CT, and anything else, such as "1", gives
     * DQ. posType must be non-null because equals is called on it, and every posType method below
     * shares this rule.
     */
    public static UserInfoBean getUserInfo(String posType){
        if(posType.equals("3")){
            return getUserMp();
        }else if(posType.equals("2")){
            return getUserCt();
        }else {
            return getUserDq();
        }
    }
    /**
     * Same lookup as getUserCt, using USER_INFO_MP and the mPUserInfo cache.
     */
    public static UserInfoBean getUserMp() {
        if (mPUserInfo != null) {
            return mPUserInfo;
        }
        Cfsp cfsp = Cfsp.getInstance();
        if (cfsp != null) {
            String json = cfsp.getString(USER_INFO_MP);
            if (TextUtils.isEmpty(json)) {
                return null;
            } else {
                mPUserInfo = JsonUtils.fromJson(json, UserInfoBean.class);
                return mPUserInfo;
            }
        }
        return null;
    }



    /**
     * Read from a key that logout writes back, so the last phone number survives sign-out.
     */
    public static String getMobile() {
        return Cfsp.getInstance().getString("SUN_CFSP_PHONE");
    }

    public static String getPersonNetUrl(){
        return Cfsp.getInstance().getString("SUN_CFSP_NET_PERSONAL_URL");
    }

    public static String getCompanyNetUrl(){
        return Cfsp.getInstance().getString("SUN_CFSP_NET_COMPANY_URL");
    }

    public static String getPersonSupplyUrl(){
        return Cfsp.getInstance().getString("SUN_CFSP_PERSON_MERCHANT_NET_SUPPLY_URL");
    }

    public static String getPersonBcUrl(){
        return Cfsp.getInstance().getString("SUN_CFSP_PERSON_MERCHANT_NET_BC_URL");
    }
    
    /**
     * 清楚用户信息
     */
    public static void logout(Context mContext) {
        // Reads the phone, password and remember flag before removeAll, because removeAll erases
        // them too. They are written back right afterwards, so only these three values outlive the
        // wipe.
        String mobile = getMobile();
        String psd = Cfsp.getInstance().getString("SP_PSD");
        boolean remenberPsd = Cfsp.getInstance().getBoolean("SP_REMEMBER_PSD");
        Cfsp.getInstance().removeAll();
        Cfsp.getInstance().putString("SUN_CFSP_PHONE", mobile);
        Cfsp.getInstance().putString("SP_PSD", psd);
        Cfsp.getInstance().putBoolean("SP_REMEMBER_PSD", remenberPsd);
        // Clears the caches; without this the getters would keep returning the old records even
        // though the store is empty.
        dqUserInfo = null;
        ctUserInfo = null;
        mPUserInfo = null;
        // Also resets login state through UserLoginManager and drops the request token held by
        // RequestBodyUtils.
        UserLoginManager.clean();
        RequestBodyUtils.getInstance().removeToken();
    }

    /**
     * Returns false when the selected record is missing. Otherwise returns true for any is_bind
     * other than "0", so "1" or "2" both count as bound. is_bind must be non-null whenever a
     * record exists.
     */
    public static boolean isBindTerminal(String posType) {
        if(posType.equals("3")){
            if (UserInfoManager.getUserMp() == null) {
                return false;
            } else {
                return !UserInfoManager.getUserMp().is_bind.equals("0");
            }
        }else if(posType.equals("2")){
            return isBindTerminalCt();
        }else{
            return isBindTerminalDq();
        }
    }

    /**
     * The DQ case of isBindTerminal, which uses it for any posType other than "2" and "3".
     */
    public static boolean isBindTerminalDq() {
        if (UserInfoManager.getUserDq() == null) {
            return false;
        } else {
            return !UserInfoManager.getUserDq().is_bind.equals("0");
        }
    }

    public static boolean isBindTerminalCt() {
        if (UserInfoManager.getUserCt() == null) {
            return false;
        } else {
            return !UserInfoManager.getUserCt().is_bind.equals("0");
        }
    }
    /**
     * 判断是否认证
     */
    public static boolean isAuth(){
        // Treats the user as authenticated when either a CT or a DQ record exists; the MP record
        // is not consulted here.
        if (getUserCt() != null || getUserDq() != null ) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 判断是否认证
     */
    public static boolean isAuth(String posType){
        // Only checks whether the selected record exists, not any field inside it.
        if (posType.equals("3") ) {
            if(getUserMp() == null){
                return false;
            }else{
                return true;
            }
        }else if (posType.equals("2") ) {
            if(getUserCt() == null){
                return false;
            }else{
                return true;
            }
        } else {
            if(getUserDq() == null){
                return false;
            }else{
                return true;
            }
        }
        
    }

    /**
     * Returns "" when the selected record is missing, otherwise the record's merchant_id as
     * stored. getMerchantNumber through getTerminalId repeat this pattern for other fields.
     */
    public static String getMerchantId(String posType){
        if(posType.equals("3")){
            if(getUserMp() == null){
                return "";
            }else{
                return getUserMp().merchant_id;
            }
        }else if(posType.equals("2")){
            if(getUserCt() == null){
                return "";
            }else{
                return getUserCt().merchant_id;
            }
        }else {
            if(getUserDq() == null){
                return "";
            }else{
                return getUserDq().merchant_id;
            }
        }

    }

    public static String getMerchantNumber(String posType){
        if(posType.equals("3")){
            if(getUserMp() == null){
                return "";
            }else{
                return getUserMp().merchant_number;
            }
        }else if(posType.equals("2")){
            if(getUserCt() == null){
                return "";
            }else{
                return getUserCt().merchant_number;
            }
        }else {
            if(getUserDq() == null){
                return "";
            }else{
                return getUserDq().merchant_number;
            }
        }

    }

    public static String getMerchantNetId(String posType){
        if(posType.equals("3")){
            if(getUserMp() == null){
                return "";
            }else{
                return getUserMp().merchant_net_id;
            }
        }else if(posType.equals("2")){
            if(getUserCt() == null){
                return "";
            }else{
                return getUserCt().merchant_net_id;
            }
        }else {
            if(getUserDq() == null){
                return "";
            }else{
                return getUserDq().merchant_net_id;
            }
        }

    }

    public static String getMerchantType(String posType){
        if(posType.equals("3")){
            if(getUserMp() == null){
                return "";
            }else{
                return getUserMp().merchant_type;
            }
        }else if(posType.equals("2")){
            if(getUserCt() == null){
                return "";
            }else{
                return getUserCt().merchant_type;
            }
        }else {
            if(getUserDq() == null){
                return "";
            }else{
                return getUserDq().merchant_type;
            }
        }

    }

    public static String getIdcard(String posType){
        if(posType.equals("3")){
            if(getUserMp() == null){
                return "";
            }else{
                return getUserMp().id_card;
            }
        }else if(posType.equals("2")){
            if(getUserCt() == null){
                return "";
            }else{
                return getUserCt().id_card;
            }
        }else {
            if(getUserDq() == null){
                return "";
            }else{
                return getUserDq().id_card;
            }
        }

    }

    public static String getTerminalId(String posType){
        if(posType.equals("3")){
            if(getUserMp() == null){
                return "";
            }else{
                return getUserMp().terminal_id;
            }
        }else if(posType.equals("2")){
            if(getUserCt() == null){
                return "";
            }else{
                return getUserCt().terminal_id;
            }
        }else {
            if(getUserDq() == null){
                return "";
            }else{
                return getUserDq().terminal_id;
            }
        }

    }

    /**
     * All three branches read SUN_CFSP_PERSON_MERCHANT_NET_SUPPLY_URL, so the result is the same
     * for every non-null posType.
     */
    public static String getBlUrl(String posType){
        if(posType.equals("3")){
            return getPersonSupplyUrl();
        }else if(posType.equals("2")){
            return getPersonSupplyUrl();
        }else {
            return getPersonSupplyUrl();
        }

    }

    /**
     * Returns the value saveInfo stored from merchant_net_img_supply_url.
     */
    public static String getBcUrl(String posType){
        getUserInfo(posType);
        return getPersonBcUrl();
    }

    /**
     * As in getBlUrl, every branch reads the personal net-in URL that saveInfo stored.
     */
    public static String getNetInUrl(String posType){
        if(posType.equals("3")){
            return getPersonNetUrl();
        }else if(posType.equals("2")){
            return getPersonNetUrl();
        }else {
            return getPersonNetUrl();
        }

    }
    /**
     * Stored under SP_TAB_POSITION, which logout clears; getTabPosition passes 0 as its fallback.
     */
    public static void saveTabPosition(int position) { Cfsp.getInstance().putInt("SP_TAB_POSITION",position); }


    public static int getTabPosition(){ return Cfsp.getInstance().getInt("SP_TAB_POSITION",0); }

    /**
     * Returns true only if the selected record exists and its is_open_ts is exactly "1". A missing
     * record, an empty value or any other string gives false.
     */
    public static Boolean getIsOpenTs(String posType){
        if(posType.equals("3")){
            return isOpenTs(getUserMp());
        }else if(posType.equals("2")){
            return isOpenTs(getUserCt());
        }else {
            return isOpenTs(getUserDq());
        }

    }
    private static Boolean isOpenTs(UserInfoBean info){
        Boolean isOpen = false;
        if(info == null){
            return isOpen;
        }
        String is_open_ts = info.is_open_ts;
        if(TextUtils.isEmpty(is_open_ts)){
            return isOpen;
        }
        return is_open_ts.equals("1");
    }

    /**
     * Returns true only when the stored merchant-name flag equals "0". "" is passed as the
     * fallback, so a missing key gives false.
     */
    public static Boolean getIsShowMerName(String posType){
        return Cfsp.getInstance().getString("SUN_CFSP_SHOW_MERCHANT_NAME","").equals("0");
    }

    /**
     * Does nothing when there is no record. Otherwise opens the bank screen with the record's
     * contact and ID-card fields, passing "1" where launchXy passes "2".
     */
    public static void launchTs(String posType){
        UserInfoBean info = getUserInfo(posType);
        if (info == null) return;
        RouterUtils.getInstance().launchBankTs(posType,info.link_person,info.show_link_person,info.id_card,"1","0");
    }
    public static void launchXy(String posType){
        UserInfoBean info = getUserInfo(posType);
        if (info == null) return;
        RouterUtils.getInstance().launchBankTs(posType,info.link_person,info.show_link_person,info.id_card,"2","0");
    }

    /**
     * Applies the same exact-"1" rule as getIsOpenTs, here to show_activity.
     */
    public static Boolean isShowActivity(String posType){
        if(posType.equals("3")){
            return isActivity(getUserMp());
        }else if(posType.equals("2")){
            return isActivity(getUserCt());
        }else {
            return isActivity(getUserDq());
        }
    }
    private static Boolean isActivity(UserInfoBean info){
        Boolean isActivity = false;
        if(info == null){
            return isActivity;
        }
        String show_activity = info.show_activity;
        if(TextUtils.isEmpty(show_activity)){
            return isActivity;
        }
        return show_activity.equals("1");
    }

    /**
     * Applies the same exact-"1" rule, here to is_supply.
     */
    public static Boolean isHasSupply(String posType){
        if(posType.equals("3")){
            return isSupply(getUserMp());
        }else if(posType.equals("2")){
            return isSupply(getUserCt());
        }else {
            return isSupply(getUserDq());
        }
    }
    private static Boolean isSupply(UserInfoBean info){
        Boolean isActivity = false;
        if(info == null){
            return isActivity;
        }
        String is_supply = info.is_supply;
        if(TextUtils.isEmpty(is_supply)){
            return isActivity;
        }
        return is_supply.equals("1");
    }
    /**
     * Applies the same exact-"1" rule to is_hunionpay_ts through isSupplyTs.
     */
    public static Boolean isHasSupplyTs(String posType){
        if(posType.equals("3")){
            return isSupplyTs(getUserMp());
        }else if(posType.equals("2")){
            return isSupplyTs(getUserCt());
        }else {
            return isSupplyTs(getUserDq());
        }
    }

    /**
     * Returns true only when the selected record's merchant_type is "2"; a missing record or an
     * empty type gives false.
     */
    public static Boolean isQy(String posType){
        if(posType.equals("3")){
            return isQyUser(getUserMp());
        }else if(posType.equals("2")){
            return isQyUser(getUserCt());
        }else {
            return isQyUser(getUserDq());
        }
    }
    private static Boolean isQyUser(UserInfoBean info){
        Boolean isActivity = false;
        if(info == null){
            return isActivity;
        }
        String merchant_type = info.merchant_type;
        if(TextUtils.isEmpty(merchant_type)){
            return isActivity;
        }
        return merchant_type.equals("2");
    }

    public static Boolean hasQy(){
        // Passing "1" reaches the DQ record through the else branch and "2" reaches the CT record,
        // so this is true when either record holds merchant_type "2".
        if(isQy("1")|| isQy("2")){
            return  true;
        }else{
            return false;
        }
    }

    public static Integer getSnMaxNumForPid(String posType){
        if(posType.equals("3")){
            return getSnMaxNum(getUserMp());
        }else if(posType.equals("2")){
            return getSnMaxNum(getUserCt());
        }else {
            return getSnMaxNum(getUserDq());
        }
    }

    /**
     * Integer.MAX_VALUE is returned when the record or max_terminal_num is missing; a value of
     * "5", for example, yields 5. The string first passes through Utils.isEmptySetInt, and
     * parseInt throws NumberFormatException if that result is not a decimal integer.
     */
    private static Integer getSnMaxNum(UserInfoBean info){
        int maxNum = Integer.MAX_VALUE;
        if(info == null){
            return maxNum;
        }
        String max_terminal_num = info.max_terminal_num;
        if(TextUtils.isEmpty(max_terminal_num)){
            return maxNum;
        } 
        return Integer.parseInt(Utils.isEmptySetInt(max_terminal_num));
    }

    /**
     * Same shape as isOpenTs, reading is_hunionpay_ts.
     */
    private static Boolean isSupplyTs(UserInfoBean info){
        Boolean isActivity = false;
        if(info == null){
            return isActivity;
        }
        String is_hunionpay_ts = info.is_hunionpay_ts;
        if(TextUtils.isEmpty(is_hunionpay_ts)){
            return isActivity;
        }
        return is_hunionpay_ts.equals("1");
    }
}
