/*
 * Defines route path strings as public compile-time constants, with six group prefixes under
 * "/sun6/" and many screen paths. Each screen path is either a group prefix with a suffix appended
 * or a full path written out as a literal. Nothing here checks the format, so a leading slash or
 * the letter case of a suffix carries straight into the final value.
 */
package com.quabevo.storymer.Route;

public class RouterContacts {

    //根据模块进行分组
    public static final String GROUTP_MAIN= "/sun6/main/";
    /**
     * Every group prefix ends in a slash, so a suffix written without a leading slash joins it
     * cleanly.
     */
    public static final String GROUTP_LOGIN= "/sun6/login/";
    public static final String GROUTP_INTEGRAL= "/sun6/integral/";
    public static final String GROUTP_MINE= "/sun6/mine/";
    public static final String GROUTP_SCAN= "/sun6/scan/";
    public static final String GROUTP_WEB= "/sun6/web/";

    /**
     * Example: "/sun6/main/" + "splash" gives "/sun6/main/splash". Because both parts are
     * constants, the compiler folds the sum and inlines it into classes that use it, so those
     * classes must be recompiled when a value changes.
     */
    public static final String SUN_MAIN_SPLASH= GROUTP_MAIN+"splash";
    public static final String SUN_AGREE= GROUTP_MAIN+"AGREE";
    public static final String SUN_IMAGE_PRE= GROUTP_MAIN+"IMGEPRE";
    public static final String SUN_APPRECIATION= GROUTP_MAIN+"APPRECIATION";
    /**
     * The voucher and payment paths use the mine group even though they sit among main-group
     * entries; SUN_VOUCHER is "/sun6/mine/VOUCHER", with the upper case kept as written.
     */
    public static final String SUN_VOUCHER= GROUTP_MINE+"VOUCHER";
    public static final String SUN_VOUCHER_DETAIL= GROUTP_MINE+"VOUCHER/DETAIL";
    public static final String SUN_BJ_PAY= GROUTP_MINE+"BJ/PAY";
    public static final String SUN_BJ_PAY_PHONE_CODE= GROUTP_MINE+"BJ/PAY/PHONE";
    public static final String SUN_BJ_PAY_BANK_LIST= GROUTP_MINE+"BJ/PAY/BANK/LIST";
    public static final String SUN_BJ_PAY_BANK_ADD= GROUTP_MINE+"BJ/PAY/BANK/ADD";
    public static final String SUN_BJ_PAY_RESULT= GROUTP_MINE+"BJ/PAY/RESULT";


    //功能模块
    public static final String SUN_SLOT_PAY=GROUTP_MAIN+"slot";
    /**
     * The suffix keeps its own leading slash, so the value is "/sun6/main//slot/bind". Any code
     * that types this path by hand must repeat the doubled slash, so referencing the constant is
     * the way to match it.
     */
    public static final String SUN_SLOT_BIND=GROUTP_MAIN+"/slot/bind";
    public static final String SUN_SCAN=GROUTP_MAIN+"/scan";
    public static final String SUN_SCAN_RESULT=GROUTP_MAIN+"/scan/result";
    public static final String SUN_MAIN_MAINPAGE=GROUTP_MAIN+"mainPage";
    //信息
    public static final String SUN_MAIN_FR_HOME=GROUTP_MAIN+"fr/home";
    public static final String SUN_HOME_DEAL=GROUTP_MAIN+"home/deal";

    /**
     * These are literals rather than sums built on GROUTP_MAIN, so changing that prefix would
     * leave them at "/sun6/main/home/deal/...".
     */
    public static final String SUN_HOME_DEAL_DETAIL="/sun6/main/home/deal/detail";
    public static final String SUN_HOME_DEAL_DEAL_MEM="/sun6/main/home/deal/deal/mem";
    public static final String SUN_HOME_DEAL_FR="/sun6/main/home/deal/fr";
    public static final String SUN_HOME_DEAL_FR_CHILD="/sun6/main/home/deal/fr/child";
    public static final String SUN_HOME_DEAL_FR_DEAL="/sun6/main/home/deal/fr/deal";
    public static final String SUN_HOME_DEAL_FR_FX="/sun6/main/home/deal/fr/fx";
    public static final String SUN_HOME_DEAL_FR_JS="/sun6/main/home/deal/fr/js";
    //注册
    public static final String SUN_LOGIN_REGISTER= GROUTP_LOGIN+"register";
    /**
     * Gives "/sun6/login/fr/register/two".
     */
    public static final String SUN_LOGIN_REGISTER_FR_TWO= GROUTP_LOGIN+"fr/register/two";
    public static final String SUN_LOGIN_REGISTER_FR_THREE= GROUTP_LOGIN+"fr/register/three";

    //登陆
    public static final String SUN_LOGIN= GROUTP_LOGIN+"login";
    public static final String SUN_LOGIN_CODE= GROUTP_LOGIN+"login/byCode";
    public static final String SUN_LOGIN_FORGETPSD= GROUTP_LOGIN+"forgetPsd";
    public static final String SUN_LOGIN_FORGET_FR_ONE= GROUTP_LOGIN+"fr/forget/one";
    public static final String SUN_LOGIN_FORGET_FR_TWO= GROUTP_LOGIN+"fr/forget/two";
    public static final String SUN_LOGIN_FORGET_FR_THREE= GROUTP_LOGIN+"fr/forget/three";

    //我的   用户信息
    public static final String SUN_MAIN_AUTH=GROUTP_MINE+"auth";
    public static final String SUN_MAIN_AUTH_CARD=GROUTP_MINE+"auth/card";
    public static final String SUN_MAIN_INFO=GROUTP_MINE+"info";
    public static final String SUN_MAIN_INFO_FR=GROUTP_MINE+"info/fr";
    public static final String SUN_MAIN_QY_INFO=GROUTP_MINE+"qy/info";
    public static final String SUN_MAIN_RATE=GROUTP_MINE+"rate";
    public static final String SUN_MAIN_FR_DEAL_RATE=GROUTP_MINE+"rate/fr";
    public static final String SUN_MAIN_RATE_CHILD_FR=GROUTP_MINE+"rate/child/Fr";
    public static final String SUN_MAIN_RATE_FR_UPGRADE=GROUTP_MINE+"rate/fr/upgrade";
    public static final String SUN_MAIN_RATE_UPGRADE=GROUTP_MINE+"rate/upgrade";
    public static final String SUN_MAIN_BANK=GROUTP_MINE+"bank/list";
    public static final String SUN_MAIN_BANK_FR=GROUTP_MINE+"bank/list/fr";
    public static final String SUN_MAIN_SET=GROUTP_MINE+"set";
    public static final String SUN_MAIN_FR_MINE=GROUTP_MINE+"fr/mine";
    public static final String SUN_MAIN_FR_MINE_CHILD= GROUTP_MINE+"fr/mine/child";
    public static final String SUN_MAIN_SET_PERSON=GROUTP_MINE+"set/person";
    public static final String SUN_MAIN_SET_NICK=GROUTP_MINE+"set/nick";
    public static final String SUN_MAIN_SET_PAY=GROUTP_MINE+"set/pay";
    public static final String SUN_MAIN_SET_PAY_SET=GROUTP_MINE+"set/pay/set";
    public static final String SUN_MAIN_SET_QRCODE=GROUTP_MINE+"set/code";

    public static final String SUN_MAIN_LIMIT=GROUTP_MINE+"limit";
    public static final String SUN_MAIN_DEBITCARD=GROUTP_MINE+"debitCard";
    public static final String SUN_MAIN_DEBT_BANK=GROUTP_MINE+"debt/bank";
    public static final String SUN_MAIN_DEBT_BIND_BANK=GROUTP_MINE+"debt/bind/bank";
    public static final String SUN_MAIN_DEBT_BIND_BANK_TS=GROUTP_MINE+"debt/bind/bank/ts";
    public static final String SUN_MAIN_QY_DEBT_BIND_BANK=GROUTP_MINE+"qy/debt/bind/bank";

    /**
     * Built on GROUTP_MAIN, so it sits under "/sun6/main/mine/wechat/auth" and not under the mine
     * group.
     */
    public static final String SUN_MINE_AUTH_WECHAT_AUTH= GROUTP_MAIN+"mine/wechat/auth";
    public static final String SUN_MINE_AUTH_WECHAT_AUTH_FR= GROUTP_MAIN+"mine/wechat/auth/fr";


    //     积分模块
    public static final String SUN_INTEGRAL_FR="/sun6/integral/fr";
    /**
     * The integral paths are literals that repeat the text of GROUTP_INTEGRAL without referencing
     * it, so they do not follow changes to that prefix.
     */
    public static final String SUN_INTEGRAL_FR_INDEX="/sun6/integral/fr/index";
    public static final String SUN_INTEGRAL_FR_DETAIL="/sun6/integral/fr/detail";
    public static final String SUN_INTEGRAL_LIST="/sun6/integral/list";
    public static final String SUN_INTEGRAL_DETAIL="/sun6/integral/detail";

    //二维码扫描
    public static final String SUN_SCAN_SK= GROUTP_MAIN+"/scan/sk";

    //    功能模块
    public static final String SUN_MINE_CASH= GROUTP_MINE+"cash";
    public static final String SUN_MINE_CASH_RECORD= GROUTP_MINE+"cash/record";
    public static final String SUN_MINE_CASH_RECORD_FR= GROUTP_MINE+"cash/record/fr";
    public static final String SUN_MINE_CASH_RESULT= GROUTP_MINE+"cash/result";
    /**
     * This one uses GROUTP_SCAN and gives "/sun6/scan/custom", while SUN_SCAN and SUN_SCAN_SK sit
     * under "/sun6/main//scan".
     */
    public static final String SUN_SCAN_CUSTOM= GROUTP_SCAN+"custom";

    //consum模块
    public static final String SUN_SLOT_BLUE_BIND= GROUTP_MAIN+"/slot/blue/bind";
    /**
     * Every slot path in this block has the form "/sun6/main//slot/...", because each suffix
     * starts with a slash.
     */
    public static final String SUN_SLOT_BLUE_BIND_FR= GROUTP_MAIN+"/slot/blue/bind/fr";
    public static final String SUN_SLOT_MANAGER= GROUTP_MAIN+"/slot/manager";
    public static final String SUN_SLOT_MANAGER_FR_PAY= GROUTP_MAIN+"/slot/manager/fr/pay";
    public static final String SUN_SLOT_MANAGER_FR_CONNECT= GROUTP_MAIN+"/slot/manager/fr/connect";
    public static final String SUN_SLOT_MANAGER_FR_BIND= GROUTP_MAIN+"/slot/manager/fr/bind";
    public static final String SUN_SLOT_MANAGER_FR_SLOT= GROUTP_MAIN+"/slot/manager/fr/slot";
    public static final String SUN_SLOT_BLUE_SIGN= GROUTP_MAIN+"/slot/blue/sign";
    public static final String SUN_SLOT_BLUE_RESULT= GROUTP_MAIN+"/slot/blue/result";

    //web模块
    public static final String SUN_WEB_AGREEN= GROUTP_WEB+"agree";
    /**
     * Gives "/sun6/web//webview", whereas SUN_WEB_AGREEN gives "/sun6/web/agree".
     */
    public static final String SUN_WEB_WEBVIEW= GROUTP_WEB+"/webview";

    //MSG

    public static final String SUN_MAIN_MSG_MANAGER="/sun6/mine/"+"/msg/manager";
    /**
     * The "/sun6/mine/" literal repeats the text of GROUTP_MINE without referencing it, and with
     * the suffix's slash the result is "/sun6/mine//msg/manager/list".
     */
    public static final String SUN_MAIN_MSG_MANAGER_LIST="/sun6/mine/"+"/msg/manager/list";
    public static final String SUN_MAIN_MSG_MANAGER_SYSTEM="/sun6/mine/"+"/msg/manager/system";

    public static final String SUN_MAIN_MSG_FR_MANAGER_SYSTEM="/sun6/mine/"+"/msg/fr/manager/system";
    public static final String SUN_MAIN_MSG_FR_MANAGER_SY="/sun6/mine/"+"/msg/fr/manager/sy";
    public static final String SUN_MAIN_MSG_FR_MANAGER_JF="/sun6/mine/"+"/msg/fr/manager/jf";

//    帮助中心
    public static final String SUN_MAIN_SERVICE_FEEDBACK= GROUTP_MAIN+"/service/feedback";
    /**
     * Gives "/sun6/main//service", which is a prefix of the help paths below it.
     */
    public static final String SUN_MAIN_SERVICE= GROUTP_MAIN+"/service";
    public static final String SUN_MAIN_SERVICE_HELP= GROUTP_MAIN+"/service/help";
    public static final String SUN_MAIN_SERVICE_HELP_CATE= GROUTP_MAIN+"/service/help/cate";
    public static final String SUN_MAIN_SERVICE_HELP_DETAIL= GROUTP_MAIN+"/service/help/cate/detail";
    /**
     * This suffix has no leading slash, so the value is "/sun6/main/guide" with a single slash.
     */
    public static final String SUN_MAIN_GUIDE= GROUTP_MAIN+"guide";

}
