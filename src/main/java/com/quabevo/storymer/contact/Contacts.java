/*
 * Gathers app-wide constants with no methods: string keys, a currency symbol, a phone string and
 * small int codes. Apart from COMMIT_PHONE and SUN_YUAN, every String constant's value is exactly
 * its own name, so a key's text can be read off its identifier. Changing a value changes any
 * lookup made with it; renaming only the identifier does not.
 */
package com.quabevo.storymer.contact;

public class Contacts {


    /**
     * 拨打电话
     */
    public final static String COMMIT_PHONE = "13800000000";

    /**
     * 存放账号
     */
    public final static String SP_PHONE = "SP_PHONE";

    /**
     * 客服 sp
     */
    public final static String SP_PHONE_KF = "SP_PHONE_KF";

    /**
     * 金额和合计的符号
     */
    public final static String SUN_YUAN = "¥";

    /**
     * These codes and RC_PHOTO (100, 101, 102) are all different, so comparisons can tell them
     * apart.
     */
    public final static int PER_BLUE = 101;
    public final static int PER_LOCAL = 102;

    /**
     * 用户信息存放
     */
    public final static String SP_USER_INFO = "SP_USER_INFO";

    /**
     * 圈存需要的手机号
     */
    public static final String SUN_CFSP_PHONE = "SUN_CFSP_PHONE";

    /**
     * 企业用户是否需要展示展示商户名称
     */
    public static final String SUN_CFSP_SHOW_MERCHANT_NAME = "SUN_CFSP_SHOW_MERCHANT_NAME";
    /**
     * 企业认证Url
     */
    public static final String SUN_CFSP_COMPANY_MERCHANT_NET_SUPPLY_URL = "SUN_CFSP_COMPANY_MERCHANT_NET_SUPPLY_URL";
    public static final String SUN_CFSP_NET_COMPANY_URL = "SUN_CFSP_NET_COMPANY_URL";
    /**
     * 个人认证Url
     */
    public static final String SUN_CFSP_NET_PERSONAL_URL = "SUN_CFSP_NET_PERSONAL_URL";
    public static final String SUN_CFSP_PERSON_MERCHANT_NET_BC_URL = "SUN_CFSP_PERSON_MERCHANT_NET_BC_URL";
    public static final String SUN_CFSP_PERSON_MERCHANT_NET_SUPPLY_URL = "SUN_CFSP_PERSON_MERCHANT_NET_SUPPLY_URL";


    /**
     * appid
     */
    public final static String APPID = "APPID";

    /**
     * Six keys in a series, ONE through SIX, each equal to its own name, so all six are distinct.
     */
    public final static String SUN_EXTRA_ONE = "SUN_EXTRA_ONE";

    public final static String SUN_EXTRA_TWO = "SUN_EXTRA_TWO";

    public final static String SUN_EXTRA_THREE = "SUN_EXTRA_THREE";

    public final static String SUN_EXTRA_FOUR = "SUN_EXTRA_FOUR";

    public final static String SUN_EXTRA_FIVE = "SUN_EXTRA_FIVE";

    public final static String SUN_EXTRA_SIX = "SUN_EXTRA_SIX";


    /**
     * sp 是否记住密码
     */
    public final static String SP_REMEMBER_PSD = "SP_REMEMBER_PSD";

    /**
     * 存放密码
     */
    public final static String SP_PSD = "SP_PSD";

    /**
     * location sp
     */
    public final static String SP_LOCATION = "SP_LOCATION";
    /**
     * These three sub-keys share the SP_LOCATION prefix but are separate strings, so each stored
     * value needs its own key.
     */
    public final static String SP_LOCATION_LATITUDE = "SP_LOCATION_LATITUDE";//纬度
    public final static String SP_LOCATION_LONGITUDE = "SP_LOCATION_LONGITUDE";//经度
    public final static String SP_LOCATION_TIME = "SP_LOCATION_TIME";//时间戳

    /**
     * firsttime
     */
    public final static String SP_FIRST = "SP_FIRST";

    public final static String SP_EYE_IS_OPEN = "SP_EYE_IS_OPEN";

    public final static String SP_TAB_POSITION = "SP_TAB_POSITION";

    public final static String SP_CASH_IS_SHOW_CASH = "SP_CASH_IS_SHOW_CASH";

    public final static int RC_PHOTO = 100;

}
