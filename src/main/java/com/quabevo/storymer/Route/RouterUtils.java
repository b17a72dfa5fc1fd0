/*
 * Centralizes screen navigation over ARouter: every method builds a route from a path string,
 * attaches extras under fixed keys, and then either starts the target page or returns the fragment
 * instance ARouter creates for that path. Launches that go through navigation(activity, code)
 * report back to the caller's onActivityResult under a code from RequestCode; the others start
 * without a result. A few methods branch on UserInfoManager to choose between a regular route and
 * a qy route. Receiving pages read extras by key, so a key here and the key read there must change
 * together.
 */
package com.quabevo.storymer.Route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import cn.sun.sbaselib.base.BaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quabevo.storymer.bean.CashBean;
import com.quabevo.storymer.bean.DealRateBean;
import com.quabevo.storymer.bean.KeyValueBean;
import com.quabevo.storymer.bean.RegisterBean;
import com.quabevo.storymer.bean.ServiceBean;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.login.fragment.BaseForgetFragment;
import com.quabevo.storymer.module.login.fragment.BaseRegisterFragment;
import com.quabevo.storymer.module.mine.fragment.DealRateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. Each method is a thin wrapper around ARouter's own singleton, so any
 * RouterUtils object behaves like any other.
 */
public class RouterUtils {
    /**
     * Only getInstance reads this field, and nothing in this class assigns it.
     */
    private static RouterUtils mRouterUtils;

    /**
     * Path constants for pages that callers address by name. launchAuthCard, launchRate,
     * launchImagePre and launchWechatAuth spell the same paths as literals, so an edit to one of
     * these paths must be made in both places.
     */
    public static final String AuthCardActivity = "/sun6/mine/auth/card";
    public static final String MyRateActivity = "/sun6/mine/rate";
    public static final String ImageWatcherActivity = "/sun6/main/IMGEPRE";
    public static final String MemAuthActivity = "/sun6/main/mine/wechat/auth";


    /**
     * Returns the cached field when it is non-null and otherwise constructs a new RouterUtils.
     * Because the object carries no state, either result routes identically.
     */
    public static RouterUtils getInstance() {
        return mRouterUtils != null ? mRouterUtils : new RouterUtils();
    }

    /**
     * Routes by a full URI string instead of a fixed path. The target is whichever route ARouter
     * resolves for the parsed Uri.
     */
    public void launchApp(String data) {
        Uri uri = Uri.parse(data);
        ARouter.getInstance().build(uri).navigation();
    }

    /**
     * Both splash overloads open the same route. This one adds the int extra "type", while the
     * no-argument form sends no extra, so the receiver falls back to whatever default it reads.
     */
    public void launchSplash(int type) {
        ARouter.getInstance().build("/sun6/main/splash").withInt("type", type).navigation();
    }

    public void launchSplash() {
        ARouter.getInstance().build("/sun6/main/splash").navigation();
    }

    public void launchGuide() {
        ARouter.getInstance().build("/sun6/main/guide").navigation();
    }

    /**
     * Follows the same pattern as the splash pair: index travels under the key "type", and the
     * no-argument overload below omits it.
     */
    public void launchMainPage(int index) {
        ARouter.getInstance().build("/sun6/main/mainPage").withInt("type", index).navigation();
    }

    public void launchMainPage() {
        ARouter.getInstance().build("/sun6/main/mainPage").navigation();
    }

    /**
     * Fragment getters call navigation() without a context, and for a fragment route ARouter hands
     * back a new instance. The cast throws ClassCastException if the path is registered to
     * something other than a Fragment.
     */
    public Fragment getHomeFragment() {
        return (Fragment)ARouter.getInstance().build("/sun6/main/fr/home").navigation();
    }

    public void launchLogin(Activity activity) {
        // NEW_TASK together with CLEAR_TASK wipes the existing back stack, so the login screen
        // becomes the root of a fresh task. REQUEST_CODE_LOGIN is the code under which the result
        // is reported.
        ARouter.getInstance().build("/sun6/login/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(activity, RequestCode.REQUEST_CODE_LOGIN);
    }

    /**
     * Both launchCode overloads open the code-login route with the phone under "phone" and share
     * REQUEST_CODE_LOGIN with launchLogin. The three-argument form also sends "type".
     */
    public void launchCode(Activity activity, String phone) {
        ARouter.getInstance().build("/sun6/login/login/byCode").withString("phone", phone).navigation(activity, RequestCode.REQUEST_CODE_LOGIN);
    }

    public void launchCode(Activity activity, String phone, int type) {
        ARouter.getInstance().build("/sun6/login/login/byCode").withString("phone", phone).withInt("type", type).navigation(activity, RequestCode.REQUEST_CODE_LOGIN);
    }

    public void launchRegister(Activity activity) {
        ARouter.getInstance().build("/sun6/login/register").navigation(activity, RequestCode.REQUEST_CODE_RIGISTER);
    }

    /**
     * Uses REQUEST_CODE_RIGISTER, the same code as launchRegister, so the request code alone does
     * not tell which of the two pages returned.
     */
    public void launchPsd(Activity activity) {
        ARouter.getInstance().build("/sun6/login/forgetPsd").navigation(activity, RequestCode.REQUEST_CODE_RIGISTER);
    }

    /**
     * This overload opens a different scan route from launchScan(int) and lets the caller pick the
     * request code. The result comes back under the code passed in.
     */
    public void launchScan(Activity activity, int requestCode) {
        ARouter.getInstance().build("/sun6/scan/custom").navigation(activity, requestCode);
    }

    /**
     * The three launchAgreen overloads open the same route and each adds one extra to the previous
     * one: title and url, then the boolean "hideTitle", then "productId".
     */
    public void launchAgreen(String title, String url) {
        ARouter.getInstance().build("/sun6/web/agree").withString("title", title).withString("url", url).navigation();
    }

    public void launchAgreen(String title, String url, boolean hideTitle) {
        ARouter.getInstance().build("/sun6/web/agree").withString("title", title).withString("url", url).withBoolean("hideTitle", hideTitle).navigation();
    }

    public void launchAgreen(String title, String url, boolean hideTitle, String productId) {
        ARouter.getInstance().build("/sun6/web/agree").withString("title", title).withString("url", url).withBoolean("hideTitle", hideTitle).withString("productId", productId).navigation();
    }

    /**
     * Opens a separate web route from launchAgreen and takes the same title, url and hideTitle
     * extras, but no productId.
     */
    public void launchWebviewApp(String title, String url, boolean hideTitle) {
        ARouter.getInstance().build("/sun6/web//webview").withString("title", title).withString("url", url).withBoolean("hideTitle", hideTitle).navigation();
    }

    /**
     * All five register and forget fragment getters pass the RegisterBean as a Parcelable under
     * the key "register". This lets one bean be handed from step one through step three.
     */
    public BaseForgetFragment getForgetOne(RegisterBean bean) {
        return (BaseForgetFragment)ARouter.getInstance().build("/sun6/login/fr/forget/one").withParcelable("register", bean).navigation();
    }

    public BaseForgetFragment getForgetTwo(RegisterBean bean) {
        return (BaseForgetFragment)ARouter.getInstance().build("/sun6/login/fr/forget/two").withParcelable("register", bean).navigation();
    }

    public BaseForgetFragment getForgetThree(RegisterBean bean) {
        return (BaseForgetFragment)ARouter.getInstance().build("/sun6/login/fr/forget/three").withParcelable("register", bean).navigation();
    }

    public BaseRegisterFragment getRegisterTwo(RegisterBean bean) {
        return (BaseRegisterFragment)ARouter.getInstance().build("/sun6/login/fr/register/two").withParcelable("register", bean).navigation();
    }

    public BaseRegisterFragment getRegisterThree(RegisterBean bean) {
        return (BaseRegisterFragment)ARouter.getInstance().build("/sun6/login/fr/register/three").withParcelable("register", bean).navigation();
    }

    public void launchAuthReal() {
        ARouter.getInstance().build("/sun6/mine/auth").navigation();
    }

    public void launchLimit() {
        ARouter.getInstance().build("/sun6/mine/limit").navigation();
    }

    public void launchMyInfo() {
        // Chooses among three routes. If hasQy() is false, the plain info page opens. If it is
        // true and isQy("2") holds, the qy info page opens with id "2". Otherwise the qy page
        // opens with id "1".
        if (UserInfoManager.hasQy()) {
            if (UserInfoManager.isQy("2")) {
                ARouter.getInstance().build("/sun6/mine/qy/info").withString("id", "2").navigation();
            } else {
                ARouter.getInstance().build("/sun6/mine/qy/info").withString("id", "1").navigation();
            }
        } else {
            ARouter.getInstance().build("/sun6/mine/info").navigation();
        }
    }

    public void launchAuthCard() {
        ARouter.getInstance().build("/sun6/mine/auth/card").navigation();
    }

    public void launchRate() {
        ARouter.getInstance().build("/sun6/mine/rate").navigation();
    }

    public DealRateFragment getTeamMemFrDealRate(List<DealRateBean.TType> data, int requestType) {
        // The raw ArrayList cast requires the caller to pass an ArrayList; any other List
        // implementation throws ClassCastException here. The elements travel as Parcelables under
        // "data", and requestType travels under "status".
        return (DealRateFragment)ARouter.getInstance().build("/sun6/mine/rate/fr").withParcelableArrayList("data", (ArrayList)data).withInt("status", requestType).navigation();
    }

    public void launchBankList(int type) {
        ARouter.getInstance().build("/sun6/mine/bank/list").withInt("type", type).navigation();
    }

    /**
     * Takes an ArrayList directly, so no cast is needed before it goes under "data".
     */
    public BaseFragment getRateUpgradeFragment(ArrayList<KeyValueBean> data) {
        return (BaseFragment)ARouter.getInstance().build("/sun6/mine/rate/fr/upgrade").withParcelableArrayList("data", data).navigation();
    }

    public Fragment getMineFragment() {
        return (Fragment)ARouter.getInstance().build("/sun6/mine/fr/mine").navigation();
    }

    public void launchServiceCenter() {
        ARouter.getInstance().build("/sun6/main//service").navigation();
    }

    public void launchHelpCenter(ServiceBean.ServiceKfBean serviceKfBean) {
        // The bean is attached with withSerializable, so ServiceKfBean must be Serializable to
        // cross the Intent.
        ARouter.getInstance().build("/sun6/main//service/help/cate").withSerializable("data",serviceKfBean).navigation();
    }

    public void launchHelpList(String id) {
        ARouter.getInstance().build("/sun6/main//service/help").withString("id",id).navigation();
    }

    public void launchHelpListDetail(String helpId, String brandId) {
        // helpId is sent under "id" and brandId under "brandId".
        ARouter.getInstance().build("/sun6/main//service/help/cate/detail").withString("id",helpId).withString("brandId",brandId).navigation();
    }

    public void launchFeedBack() {
        ARouter.getInstance().build("/sun6/main//service/feedback").navigation();
    }

    public BaseFragment getIntegral() {
        return (BaseFragment)ARouter.getInstance().build("/sun6/integral/fr/index").navigation();
    }

    public BaseFragment getIntegralList(int type, String date) {
        // The fragment receives the date under "date", whereas launchIntegralListDetail sends its
        // date under "data".
        return (BaseFragment)ARouter.getInstance().build("/sun6/integral/fr/detail").withInt("type",type).withString("date",date).navigation();
    }

    public void launchIntegralList(int headId) {
        ARouter.getInstance().build("/sun6/integral/list").withInt("type",headId).navigation();
    }

    public void launchIntegralListDetail(int headId, String date, String type) {
        // Keys are shifted from the parameter names: headId goes under "type", date under "data",
        // and the String type under "id".
        ARouter.getInstance().build("/sun6/integral/detail").withInt("type",headId).withString("data",date).withString("id",type).navigation();
    }

    public void launchDebtBank(Activity activity, int type, String bankName) {
        // bankName travels under "data". The page reports back under REQUEST_CODE_SELECT_BANK.
        ARouter.getInstance().build("/sun6/mine/debt/bank").withInt("type", type).withString("data", bankName).navigation(activity, RequestCode.REQUEST_CODE_SELECT_BANK);
    }

    public void launchBindDebtCard(String productId) {
        // For a qy user, the card-binding page opens on the qy route. Otherwise it opens on the
        // plain route. The productId goes under "id" in both cases.
        if (UserInfoManager.hasQy()) {
            ARouter.getInstance().build("/sun6/mine/qy/debt/bind/bank").withString("id", productId).navigation();
        } else {
            ARouter.getInstance().build("/sun6/mine/debt/bind/bank").withString("id", productId).navigation();
        }
    }

    public void launchBindDebtCard(Activity activity, String productId, String recordId) {
        // Unlike the one-argument overload, this one always uses the plain route regardless of
        // hasQy(). It also adds "recordId" and reports back under REQUEST_CODE_SELECT_BANK.
        ARouter.getInstance().build("/sun6/mine/debt/bind/bank").withString("id", productId).withString("recordId",recordId).navigation(activity,RequestCode.REQUEST_CODE_SELECT_BANK);
    }

    public void launchBankTs(String productId, String name, String nameHide, String idCard, String sourceType, String openType) {
        // Extra keys do not follow the parameter names: nameHide goes under "data1", idCard under
        // "data", sourceType under "type" and openType under "status". The receiving page reads by
        // key.
        ARouter.getInstance().build("/sun6/mine/debt/bind/bank/ts").withString("id",productId).withString("name",name).withString("data1",nameHide).withString("data",idCard).withString("type",sourceType).withString("status",openType).navigation();
    }

    /**
     * launchBindSet and launchSlot open the same route with the same "type" extra, so the two
     * behave identically.
     */
    public void launchBindSet(int pageType) {
        ARouter.getInstance().build("/sun6/main/slot").withInt("type",pageType).navigation();
    }

    public void launchSlot(int blueType) {
        ARouter.getInstance().build("/sun6/main/slot").withInt("type",blueType).navigation();
    }

    public void launchSlotResult(Activity activity, Boolean isQuick, String money) {
        // withBoolean takes a primitive, so a null isQuick throws NullPointerException on unboxing
        // before navigation starts. The amount is sent as a String under "KT_MONEY".
        ARouter.getInstance().build("/sun6/main//slot/blue/result").withString("KT_MONEY",money).withBoolean("KT_IS_QK",isQuick).navigation(activity,RequestCode.REQUEST_CODE_SLOT);
    }

    public void launchSlotSign(Activity activity, String id) {
        // launchSlotResult, launchSlotSign, launchSlotBlueManager and launchScanCode all report
        // under REQUEST_CODE_SLOT, so their results arrive under one code.
        ARouter.getInstance().build("/sun6/main//slot/blue/sign").withString("id",id).navigation(activity,RequestCode.REQUEST_CODE_SLOT);
    }

    public void launchSlotBlueManager(Activity activity, int requestType, String money) {
        ARouter.getInstance().build("/sun6/main//slot/manager").withInt("type",requestType).withString("KT_MONEY",money).navigation(activity,RequestCode.REQUEST_CODE_SLOT);
    }

    public void launchBlueBind(String id) {
        ARouter.getInstance().build("/sun6/main//slot/blue/bind").withString("id",id).navigation();
    }

    public void launchToBlueBind(String id) {
        ARouter.getInstance().build("/sun6/main//slot/bind").withString("id",id).navigation();
    }

    public void launchScan(int requestType) {
        // Opens a different route from launchScan(Activity, int), passes requestType as the "type"
        // extra, and expects no result.
        ARouter.getInstance().build("/sun6/main//scan").withInt("type", requestType).navigation();
    }

    public void launchScanCode(Activity activity, String money, String payType) {
        ARouter.getInstance().build("/sun6/main//scan/sk").withString("KT_MONEY", money).withString("type", payType).navigation(activity, RequestCode.REQUEST_CODE_SLOT);
    }

    public void launchDeal(int type) {
        ARouter.getInstance().build("/sun6/main/home/deal").withInt("type", type).navigation();
    }

    public void launchDealDetail(int orderType, String tradeNo,String productId) {
        // launchDealDetail and launchDealDetailFx open the same detail route. The first sends
        // productId under "brandId", while the Fx variant sends it under "name".
        ARouter.getInstance().build("/sun6/main/home/deal/detail").withInt("type",orderType).withString("id",tradeNo).withString("brandId",productId).navigation();
    }

    public void launchDealMem(int status, String id, String productId, String sn, String date) {
        // id is sent as "recordId" and sn as "data", so the keys differ from the parameter
        // names.
        ARouter.getInstance().build("/sun6/main/home/deal/deal/mem").withInt("type", status).withString("data",sn).withString("recordId",id).withString("id",productId).withString("date",date).navigation();
    }

    public void launchDealDetailFx(int status, String tradeNo, String productId) {
        ARouter.getInstance().build("/sun6/main/home/deal/detail").withInt("type", status).withString("id", tradeNo).withString("name", productId).navigation();
    }

    public BaseFragment getDeal() {
        // The no-argument getDeal returns the container fragment at ".../deal/fr". The
        // three-argument overload returns a child fragment and sends its int under "position".
        return (BaseFragment)ARouter.getInstance().build("/sun6/main/home/deal/fr").navigation();
    }

    public BaseFragment getDealJs(String date, String productId) {
        return (BaseFragment)ARouter.getInstance().build("/sun6/main/home/deal/fr/js").withString("date",date).withString("id",productId).navigation();
    }

    public BaseFragment getDealJy(String date, String productId) {
        return (BaseFragment)ARouter.getInstance().build("/sun6/main/home/deal/fr/deal").withString("date",date).withString("id",productId).navigation();
    }

    public BaseFragment getDeal(String date, String productId, int type) {
        // The type parameter goes under "position", not "type", for the child fragment.
        return (BaseFragment)ARouter.getInstance().build("/sun6/main/home/deal/fr/child").withInt("position",type).withString("date",date).withString("id",productId).navigation();
    }

    public BaseFragment getDealFx(String date) {
        return (BaseFragment)ARouter.getInstance().build("/sun6/main/home/deal/fr/fx").withString("date",date).navigation();
    }

    public void launchMsg(int type) {
        // The int type selects something on the message manager page. The three message fragments
        // below are built without extras.
        ARouter.getInstance().build("/sun6/mine//msg/manager").withInt("type",type).navigation();
    }

    public BaseFragment getMsgSys() {
        return (BaseFragment)ARouter.getInstance().build("/sun6/mine//msg/fr/manager/system").navigation();
    }

    public BaseFragment getMsgSy() {
        return (BaseFragment)ARouter.getInstance().build("/sun6/mine//msg/fr/manager/sy").navigation();
    }

    public BaseFragment getMsgJf() {
        return (BaseFragment)ARouter.getInstance().build("/sun6/mine//msg/fr/manager/jf").navigation();
    }

    public void launchMsgManager() {
        ARouter.getInstance().build("/sun6/mine//msg/manager/list").navigation();
    }

    public void launchCashRecord(String productId) {
        ARouter.getInstance().build("/sun6/mine/cash/record").withString("id", productId).navigation();
    }

    public void launchCash(String productId) {
        ARouter.getInstance().build("/sun6/mine/cash").withString("id", productId).navigation();
    }

    public void launchCashResult(Activity activity, CashBean cash) {
        // CashBean is attached with withSerializable under "data". The result page reports back
        // under REQUEST_CODE_CASH_DETAIL.
        ARouter.getInstance().build("/sun6/mine/cash/result").withSerializable("data",cash).navigation(activity,RequestCode.REQUEST_CODE_CASH_DETAIL);
    }

    public BaseFragment getCashRecord(String date, String id) {
        return (BaseFragment)ARouter.getInstance().build("/sun6/mine/cash/record/fr").withString("date",date).withString("id",id).navigation();
    }

    public BaseFragment getMyInfoFragment(String productId) {
        return (BaseFragment)ARouter.getInstance().build("/sun6/mine/info/fr").withString("id",productId).navigation();
    }

    public BaseFragment getBankFragment(String type) {
        // The String type is sent under "id", the key that most other methods here use for a
        // productId.
        return (BaseFragment)ARouter.getInstance().build("/sun6/mine/bank/list/fr").withString("id",type).navigation();
    }

    public BaseFragment getBlueBindList(String productId) {
        return (BaseFragment)ARouter.getInstance().build("/sun6/main//slot/blue/bind/fr").withString("id",productId).navigation();
    }

    public BaseFragment getRateFrament(String productId) {
        return (BaseFragment)ARouter.getInstance().build("/sun6/mine/rate/child/Fr").withString("id",productId).navigation();
    }

    public BaseFragment getMineFragment(String productId) {
        // Overloads getMineFragment() by adding a productId, but targets the child route
        // ".../fr/mine/child" and returns a BaseFragment instead of a plain Fragment.
        return (BaseFragment)ARouter.getInstance().build("/sun6/mine/fr/mine/child").withString("id",productId).navigation();
    }

    public void launchWechatAuth(String productId) {
        ARouter.getInstance().build("/sun6/main/mine/wechat/auth").withString("id",productId).navigation();
    }

    public BaseFragment getAuthFr(int type, String productId) {
        // The int type goes under "type" and productId under "id" for the auth fragment.
        return (BaseFragment)ARouter.getInstance().build("/sun6/main/mine/wechat/auth/fr").withInt("type",type).withString("id",productId).navigation();
    }

    public void launchVoucher(String productId) {
        ARouter.getInstance().build("/sun6/mine/VOUCHER").withString("id",productId).navigation();
    }

    public void launchVoucherDetail(String id) {
        ARouter.getInstance().build("/sun6/mine/VOUCHER/DETAIL").withString("id",id).navigation();
    }

    public void launchBjPay() {
        ARouter.getInstance().build("/sun6/mine/BJ/PAY").navigation();
    }

    public void launchBjBindDebtCard(Activity activity, String productId, String merchantNetId, String money) {
        // merchantNetId travels as "brandId" and money as "KT_MONEY". launchBjBankTs, launchBjCode and
        // launchBjResult each map these two values to other keys.
        ARouter.getInstance().build("/sun6/mine/BJ/PAY/BANK/LIST").withString("id",productId).withString("brandId",merchantNetId).withString("KT_MONEY",money).navigation(activity,RequestCode.REQUEST_CODE_BJ_PAY);
    }

    public void launchBjBankTs(String productId, String merchantNetId, String showLinkName) {
        ARouter.getInstance().build("/sun6/mine/BJ/PAY/BANK/ADD").withString("id",productId).withString("brandId",merchantNetId).withString("name",showLinkName).navigation();
    }

    public void launchBjCode(Activity activity,String orderId, String phone) {
        // orderId travels under "id". Both this page and launchBjResult return under
        // REQUEST_CODE_BJ_PAY, like the bank list page.
        ARouter.getInstance().build("/sun6/mine/BJ/PAY/PHONE").withString("id",orderId).withString("phone",phone).navigation(activity,RequestCode.REQUEST_CODE_BJ_PAY);
    }

    public void launchBjResult(Activity activity, String resultId, String resultMsg) {
        // resultMsg is sent under "data" and resultId under "id".
        ARouter.getInstance().build("/sun6/mine/BJ/PAY/RESULT").withString("id",resultId).withString("data",resultMsg).navigation(activity,RequestCode.REQUEST_CODE_BJ_PAY);
    }

    public void launchAppreciation(String id) {
        ARouter.getInstance().build("/sun6/main/APPRECIATION").withString("id",id).navigation();
    }

    public void launchAgreeList(String productId) {
        ARouter.getInstance().build("/sun6/main/AGREE").withString("id",productId).navigation();
    }

    public void launchImagePre(List<Uri> data) {
        // As with getTeamMemFrDealRate, the raw cast requires an ArrayList of Uri. Uri is
        // Parcelable, so the list can go under "data".
        ARouter.getInstance().build("/sun6/main/IMGEPRE").withParcelableArrayList("data", (ArrayList) data).navigation();
    }
}
