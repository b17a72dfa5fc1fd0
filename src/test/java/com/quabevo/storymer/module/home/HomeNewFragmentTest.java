/*
 * Robolectric tests that open MainActivity against the test backend reached through `server` from
 * BackendTestBase, and check the home tab's figures, where its taps navigate, and which prompts
 * and dialogs it raises. Before each test, recordRoutes writes RouteRecorder straight into
 * ARouter's Warehouse maps as the PretreatmentService. From then on every Postcard lands in the
 * shared static `routes` list, so tests assert on paths and extras. Each test logs in, calls
 * openMain (which returns only once the home fragment's title has text), taps views, drains the
 * main looper, and polls with waitFor. The prompt helpers find dialogs by their content text and
 * tap the right button only after the fast-click guard has passed.
 */
package com.quabevo.storymer.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.google.gson.JsonObject;
import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.bean.HomeMutilBean;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.home.adapter.HomeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.sun.sbaselib.widget.bottom.BottomBar;
import cn.sun.sbaselib.widget.progressbar.ProgressbarUpgradeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab (首页) inside MainActivity, against the backend stand-in. MainActivity and
 * HomeNewFragment are looked up by name.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest extends BackendTestBase {
    private static final String MAIN = "com.quabevo.storymer.module.main.activity.MainActivity";
    private static final String HOME = "com.quabevo.storymer.module.home.fragment.HomeNewFragment";

    /** every ARouter navigation, found or not (a PretreatmentService sees them all) */
    static final List<Postcard> routes = new ArrayList<>();

    /**
     * ARouter instantiates this class from the RouteMeta registered in recordRoutes;
     * onPretreatment returns true, so each navigation it sees still goes ahead after being
     * recorded.
     */
    public static class RouteRecorder implements PretreatmentService {
        @Override
        public boolean onPretreatment(Context context, Postcard postcard) {
            // The list is static and outlives a single test, so recordRoutes and many tests clear
            // it before the taps whose routes they check.
            routes.add(postcard);
            return true;
        }

        @Override
        public void init(Context context) {
        }
    }

    @Before
    public void recordRoutes() throws Exception {
        // Cleared first so postcards from an earlier test, or from an earlier activity in this
        // one, cannot satisfy lastRoute.
        routes.clear();
        // One provider meta is put in both maps: under the PretreatmentService interface name, so
        // the service lookup by type finds it, and under its own path, so the path resolves back
        // to RouteRecorder.
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, RouteRecorder.class, "/test/routes", "test", null, -1, Integer.MIN_VALUE);
        warehouse("providersIndex").put(PretreatmentService.class.getName(), meta);
        warehouse("routes").put("/test/routes", meta);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> warehouse(String name) throws Exception {
        // Warehouse's maps are static fields, hence get(null); setAccessible is needed because the
        // fields are not public, and the cast is unchecked because of generic erasure.
        Field f = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        f.setAccessible(true);
        return (Map<String, RouteMeta>) f.get(null);
    }

    @SuppressWarnings("unchecked")
    private AppCompatActivity openMain() throws Exception {
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(MAIN);
        // setup() takes the activity through create, start and resume, but the home data arrives
        // asynchronously, so the wait below is what makes the returned activity usable.
        AppCompatActivity a = (AppCompatActivity) Robolectric.buildActivity(main).setup().get();
        // text() returns "" until the home fragment's view exists and its title is set, so this
        // polls until that title is non-empty.
        waitFor("home data", () -> text(a, R.id.titleBackTv).length() > 0);
        return a;
    }

    /** a text of the home page (MainActivity's own hidden title has a titleBackTv too) */
    private static String text(AppCompatActivity a, int id) {
        // Matches by class name because HomeNewFragment is only known as a string here; a fragment
        // whose view is still null is skipped.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().equals(HOME) && f.getView() != null) {
                return ((TextView) f.getView().findViewById(id)).getText().toString();
            }
        }
        // An empty string rather than null lets waitFor predicates call length() or equals()
        // before the fragment is ready.
        return "";
    }

    private static RecyclerView grid(Activity a) {
        // Null until the grid is inflated, which is why every grid wait checks for null before
        // counting children.
        return a.findViewById(R.id.homeGridRecy);
    }

    private static Postcard lastRoute() {
        // Null on an empty list; tests that may hit this case assert non-null before reading the
        // path.
        return routes.isEmpty() ? null : routes.get(routes.size() - 1);
    }

    private static Dialog latestDialogSaying(String text) {
        // getLatestDialog is the most recently shown dialog, so this only works when the dialog
        // under test was the last one opened.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", d);
        assertTrue(d.isShowing());
        assertEquals(text, ((TextView) d.findViewById(R.id.comContentTv)).getText().toString());
        return d;
    }

    @Test
    public void showsTodaysFiguresGridAndBannerAndPullRefreshReloads() throws Exception {
        loginDemo();
        AppCompatActivity a = openMain();

        assertEquals("商户助手", text(a, R.id.titleBackTv));
        // LocalDate.toString gives yyyy-MM-dd, which is the prefix compared against each
        // transaction's create_time.
        String today = LocalDate.now().toString();
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        // Today's expected count and sum come from the server's own transaction records for
        // products 2, 1 and 3, so the test does not hard-code figures that change with the date.
        for (String pid : new String[]{"2", "1", "3"}) {
            for (Map<String, String> t : server.transactions(pid)) {
                if (t.get("create_time").startsWith(today)) {
                    count++;
                    total = total.add(new BigDecimal(t.get("transaction_money")));
                }
            }
        }
        assertEquals(String.valueOf(count), text(a, R.id.homeJyTv));
        // compareTo rather than equals, because BigDecimal.equals also compares scale: "100.0" and
        // "100.00" are not equal, but compareTo returns 0.
        assertEquals(0, total.compareTo(new BigDecimal(text(a, R.id.homeTodayValueTv))));

        waitFor("grid", () -> grid(a) != null && grid(a).getChildCount() == 8);
        assertEquals("我的信息", ((TextView) grid(a).getChildAt(0).findViewById(R.id.homeItemTv)).getText().toString());
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // The banner sits in a later row of the home list, so the list is scrolled to position 1
        // and the looper drained to get that row bound before the banner is looked up.
        rows.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        BGABanner banner = a.findViewById(R.id.homeBanner);
        // The banner's first child is its ViewPager; the pager adapter's count is the number of
        // banner pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // a customer pays 100.00 by scan; the pull refresh shows it
        JsonObject paid = post("transaction/create_pay_order", server.demoToken(),
                "pay_model", "04", "pay_type", "2", "money", "100", "qr_code", "134567890123456789");
        // A code of 200 is the backend's success reply; only then is there a new transaction for
        // the refresh to pick up.
        assertEquals(200, paid.get("code").getAsInt());
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        // Copied into finals because the waitFor lambda cannot capture the reassigned locals count
        // and total.
        final int before = count;
        final BigDecimal expected = total.add(new BigDecimal("100"));
        waitFor("refreshed figures", () -> {
            // Each poll advances the clock 200 ms so the refresh layout's delayed callbacks run;
            // the wait ends when the count reaches today's count plus one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return text(a, R.id.homeJyTv).equals(String.valueOf(before + 1));
        });
        assertEquals(0, expected.compareTo(new BigDecimal(text(a, R.id.homeTodayValueTv))));
    }

    @Test
    public void gridTapsOpenTheirScreens() throws Exception {
        loginDemo();
        AppCompatActivity a = openMain();
        // isAuth is awaited too because several expected paths depend on the loaded user info;
        // hasQy is read when the array is built, after that wait.
        waitFor("grid and user info", () -> grid(a) != null && grid(a).getChildCount() == 8 && UserInfoManager.isAuth());

        String[] expected = {
                UserInfoManager.hasQy() ? "/sun6/mine/qy/info" : "/sun6/mine/info",
                "/sun6/main/home/deal", "/sun6/main/home/deal",
                UserInfoManager.hasQy() ? "/sun6/mine/qy/info" : "/sun6/mine/info", // TS: not opened yet → my info
                "/sun6/mine/rate",
                "/sun6/main//slot/blue/bind", "/sun6/mine/BJ/PAY", "/sun6/main/APPRECIATION"};
        for (int i = 0; i < expected.length; i++) {
            // Cleared before each click so lastRoute is the route of this item and not a leftover
            // from the previous one.
            routes.clear();
            grid(a).getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("route of item " + (i + 1), lastRoute());
            assertEquals(expected[i], lastRoute().getPath());
        }
        // These checks read lastRoute right after performClick with no looper drain, so they rely
        // on the route being recorded during the click itself.
        routes.clear();
        grid(a).getChildAt(1).performClick();
        // Items 2 and 3 share the deal path and differ only in the int extra "type": 0 for the
        // first, 1 for the second.
        assertEquals(0, lastRoute().getExtras().getInt("type", -1));
        grid(a).getChildAt(2).performClick();
        assertEquals(1, lastRoute().getExtras().getInt("type", -1));
        grid(a).getChildAt(5).performClick();
        assertEquals("3", lastRoute().getExtras().getString("id"));
        grid(a).getChildAt(7).performClick();
        assertEquals("1", lastRoute().getExtras().getString("id"));
    }

    @Test
    public void withoutMerchantAGridTapGoesToTheMineTab() throws Exception {
        // A freshly registered phone number has no merchant, so isAuth stays false and a grid tap
        // goes to the mine tab instead of a screen.
        loginNewAccount("13900001111");

        AppCompatActivity a = openMain();
        waitFor("grid", () -> grid(a) != null && grid(a).getChildCount() == 8);
        assertFalse(UserInfoManager.isAuth());
        routes.clear();
        grid(a).getChildAt(4).performClick();
        // Advancing 300 ms lets the tab switch and the mine tab's fragment routes settle before
        // routes is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Position 2 of the bottom bar is the tab the grid tap switches to.
        assertEquals(2, ((BottomBar) a.findViewById(R.id.bottomBar)).getCurrentItemPosition());
        // no screen opens: only the 我的 tab's own pages are built (and ARouter's autowiring)
        assertTrue(routes.stream().allMatch(p -> p.getPath().startsWith("/sun6/mine/fr") || p.getPath().startsWith("/arouter/")));
    }

    @Test
    public void badgeShowsUnreadCountAndMessageButtonOpensMessages() throws Exception {
        loginDemo();
        AppCompatActivity a = openMain();
        // The expected badge text is the server's unread count, converted with String.valueOf so
        // it compares as it is shown.
        String unread = String.valueOf(server.unreadMessages(null));
        waitFor("badge", () -> text(a, R.id.msgTv).equals(unread));
        assertEquals(View.VISIBLE, a.findViewById(R.id.msgTv).getVisibility());

        // The message button's route is checked only after user info is loaded, matching the
        // isAuth waits before the grid taps.
        waitFor("user info", UserInfoManager::isAuth);
        routes.clear();
        a.findViewById(R.id.homeMsg).performClick();
        assertEquals("/sun6/mine//msg/manager", lastRoute().getPath());
        assertEquals(0, lastRoute().getExtras().getInt("type", -1));
    }

    @Test
    public void hotlineAsksThenDialsTheStandInsNumber() throws Exception {
        // CALL_PHONE is granted up front so confirming the dialog starts an ACTION_CALL intent
        // rather than asking for permission.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        loginDemo();
        AppCompatActivity a = openMain();

        a.findViewById(R.id.homeKf).performClick();
        Dialog d = latestDialogSaying("请拨打客服热线：400-800-1234");
        // comRightTv is the confirming button of the shared prompt layout; the started intent and
        // the dismissed dialog both follow from this one click.
        d.findViewById(R.id.comRightTv).performClick();

        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getData().toString());
        assertFalse(d.isShowing());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The second argument marks the published version as forced, which the later check on the
        // hidden cancel button relies on.
        server.publishVersion("1.5.0", true, "修复已知问题");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        // Without this the package manager reports that installs cannot be requested, and the
        // hand-off to the installer is not reached.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        loginDemo();
        AppCompatActivity a = openMain();
        // The upgrade dialog is a DialogFragment added under the tag "upgrade" once the version
        // check returns.
        waitFor("upgrade dialog", () -> a.getSupportFragmentManager().findFragmentByTag("upgrade") != null);
        DialogFragment up = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("upgrade");
        // Drained so the fragment's view is created before its text and buttons are read.
        shadowOf(Looper.getMainLooper()).idle();
        View v = up.getView();
        assertEquals("修复已知问题", ((TextView) v.findViewById(R.id.upgradeContentTv)).getText().toString());
        assertEquals("forced: no cancel", View.GONE, v.findViewById(R.id.upgradeCancleBtn).getVisibility());

        v.findViewById(R.id.upgradeSureBtn).performClick();
        ProgressbarUpgradeView bar = v.findViewById(R.id.progressBarView);
        waitFor("download at 100 %", () -> bar.getProgress() == 100);
        // peekNextStartedActivity does not consume the intent, so the wait can poll repeatedly;
        // getNextStartedActivity below then takes it.
        waitFor("installer", () -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is looked up in the app's files directory by its .apk suffix and the
        // version in its name; exactly one must exist.
        File[] apks = a.getFilesDir().listFiles((dir, name) -> name.endsWith(".apk") && name.contains("V1.5.0_"));
        assertEquals(1, apks.length);
        // 256 * 1024 = 262144 bytes, the size of the package the server hands out.
        assertEquals(256 * 1024, apks[0].length());
    }

    @Test
    public void homeAdapterHoldsTheRowsItIsMadeWith() {
        List<HomeMutilBean> rows = new ArrayList<>();
        rows.add(new HomeMutilBean(HomeMutilBean.HOME_FUNCTION, 0, new ArrayList<>()));
        // The adapter's item count equals the number of rows passed to its constructor.
        assertEquals(1, new HomeAdapter(rows).getItemCount());
    }

    @Test
    public void forcedUpdateStaysWhenTappedOutside() throws Exception {
        server.publishVersion("1.5.0", true, "修复已知问题");
        loginDemo();
        AppCompatActivity a = openMain();
        waitFor("upgrade dialog", () -> a.getSupportFragmentManager().findFragmentByTag("upgrade") != null);
        DialogFragment up = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("upgrade");
        waitFor("forced update shown", () -> up.getView() != null && up.getView().findViewById(R.id.upgradeCancleBtn).getVisibility() == View.GONE);

        // An ACTION_OUTSIDE event at (0, 0), with zero times and meta state, delivered straight to
        // the dialog imitates a tap outside its window.
        up.getDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // getDialog() is also checked for null, because a dismissed DialogFragment can drop its
        // dialog.
        assertTrue("still asks to update", up.getDialog() != null && up.getDialog().isShowing());
        // closed here, so its download receiver (LocalBroadcastManager is app-wide) is gone for the next test
        up.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offeredInsuranceIsOpenedFromItsPrompt() throws Exception {
        // Insurance is offered on product 1 only, so a single prompt is expected after login.
        server.offerInsurance("1");
        loginDemo();
        openMain();
        Dialog d = prompt("王小明便利店是否开通保障业务");

        d.findViewById(R.id.comRightTv).performClick();
        // Success is read from the server's stored field rather than from the UI, and only then is
        // the prompt expected to close.
        waitFor("opened", () -> "1".equals(server.userField("1", "insure_is_open")));
        waitFor("prompt closed", () -> !d.isShowing());
    }

    /** the showing dialogs with this text, oldest first (several prompts can be up at once) */
    private static List<Dialog> showing(String text) {
        // getShownDialogs also returns dialogs that have since been dismissed, so only those still
        // showing and carrying a content view with exactly this text are kept.
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.comContentTv);
            // contentEquals compares against the CharSequence from getText without converting it;
            // a dialog without comContentTv yields null and is skipped.
            if (d.isShowing() && t != null && text.contentEquals(t.getText())) out.add(d);
        }
        return out;
    }

    private Dialog prompt(String text) {
        // The list is built a second time after the wait; the oldest matching dialog is returned.
        waitFor("prompt " + text, () -> !showing(text).isEmpty());
        return showing(text).get(0);
    }

    private static void tapRight(Dialog d) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the fast-click guard
        d.findViewById(R.id.comRightTv).performClick();
        // Drained so the click's dismissal and navigation have run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void location(boolean on) throws Exception {
        // LocationUtils keeps the LocationManager of the app it first saw (an earlier test's)
        Field lmField = com.quabevo.storymer.utils.LocationUtils.class.getDeclaredField("locationManager");
        lmField.setAccessible(true);
        // Clearing the cached manager field means this test's LocationManager is used, not one
        // from an app created for an earlier test.
        lmField.set(com.quabevo.storymer.utils.LocationUtils.getInstance(), null);
        // The location permission is granted together with the provider state so only the on/off
        // switch decides which branch the prompts take.
        shadowOf(app()).grantPermissions(com.quabevo.storymer.contact.PermissionUtils.READAANDWIRTE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Both GPS and network providers are switched together, so "on" and "off" each mean every
        // provider the code may check.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private static void assertWebPage(String title, String url, String productId) {
        Postcard p = lastRoute();
        assertEquals("/sun6/web/agree", p.getPath());
        assertEquals(title, p.getExtras().getString("title"));
        // The url is compared by prefix because its data parameter is built at run time; the
        // assertion message shows the full url if it fails.
        assertTrue(p.getExtras().getString("url"), p.getExtras().getString("url").startsWith(url + "?data="));
        assertEquals(productId, p.getExtras().getString("productId"));
    }

    @Test
    public void settlementCardPromptsOpenCardBindingForTheirProduct() throws Exception {
        // Two settlement-card problems are set up, one per product, so two prompts appear and each
        // must route with its own product id.
        server.orderRefund("2");
        server.rejectSettlementCard("1", "结算卡户名与法人姓名不一致");
        loginDemo();
        openMain();

        routes.clear();
        Dialog refund = prompt("您已产生退费订单，请修改结算卡。");
        tapRight(refund);
        // The tap closes the prompt and opens card binding for product 2; the second prompt then
        // does the same for product 1.
        assertFalse(refund.isShowing());
        assertEquals("/sun6/mine/debt/bind/bank", lastRoute().getPath());
        assertEquals("2", lastRoute().getExtras().getString("id"));
        tapRight(prompt("结算卡户名与法人姓名不一致"));
        assertEquals("/sun6/mine/debt/bind/bank", lastRoute().getPath());
        assertEquals("1", lastRoute().getExtras().getString("id"));
    }

    @Test
    public void netAuditPromptOpensTheNetInPage() throws Exception {
        // Location is switched on first so the net-in prompt opens its web page rather than the
        // location settings.
        location(true);
        server.rejectNetIn("1", "身份证照片不清晰，请重新上传");
        loginDemo();
        openMain();

        routes.clear();
        tapRight(prompt("身份证照片不清晰，请重新上传"));
        assertWebPage("商户入网", server.userField("1", "merchant_net_url"), "1");
        assertTrue(lastRoute().getExtras().getBoolean("hideTitle"));
    }

    @Test
    public void ppPromptsOpenTheSupplementPageOrTheLocationSettings() throws Exception {
        location(true);
        server.noticeSupplement("2", "请补录POS商户扫码信息");
        server.noticeSupplement("1", "请补录电签商户扫码信息");
        loginDemo();
        AppCompatActivity a = openMain();

        routes.clear();
        tapRight(prompt("请补录POS商户扫码信息"));
        assertWebPage("扫码补录", server.url() + "h5/supply.html", "2");

        // With location off, the next prompt starts the system location settings activity and
        // records no route at all.
        location(false);
        routes.clear();
        tapRight(prompt("请补录电签商户扫码信息"));
        // routes.toString() is the failure message, so any route recorded by mistake is printed.
        assertTrue(routes.toString(), routes.isEmpty());
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void userInfoPromptsOpenCardBindingOrTheQualificationPage() throws Exception {
        location(true);
        // Each product gets its own user-info prompt through server fields: a text prompt for
        // product 2 and an image prompt for product 1.
        server.setUserField("2", "is_show_text", "1");
        server.setUserField("2", "show_text", "请补充结算卡信息");
        server.setUserField("1", "is_show_img", "1");
        server.setUserField("1", "show_img_text", "请补充商户资质照片");
        loginDemo();
        openMain();

        routes.clear();
        tapRight(prompt("请补充结算卡信息"));
        assertEquals("/sun6/mine/debt/bind/bank", lastRoute().getPath());
        assertEquals("2", lastRoute().getExtras().getString("id"));
        tapRight(prompt("请补充商户资质照片"));
        assertWebPage("商户资质", server.url() + "h5/qualification.html", "1");
    }

    @Test
    public void eachInsuranceOpenClosesOnlyItsPromptAndARefusalIsToasted() throws Exception {
        // Product 2 starts not opened, and product 1 is given a merchant_insure_power value; both
        // are offered insurance, so two prompts with the same text show at once.
        server.setUserField("2", "insure_is_open", "0");
        server.setUserField("1", "merchant_insure_power", "1");
        server.offerInsurance("2");
        server.offerInsurance("1");
        loginDemo();
        openMain();
        waitFor("two prompts", () -> showing("王小明便利店是否开通保障业务").size() == 2);
        // Shown order is oldest first, so index 0 is the prompt that was raised first.
        Dialog dq = showing("王小明便利店是否开通保障业务").get(0); // list[1] (电签) is shown first
        Dialog ct = showing("王小明便利店是否开通保障业务").get(1);

        tapRight(dq);
        // The first prompt's open request is refused with a toast and the prompt stays up; product
        // 1's insure_is_open is still "0" at the end.
        waitForToast("暂无操作权限");
        assertTrue(dq.isShowing());
        tapRight(ct);
        // Opening product 2 closes only that prompt, which the following checks on both dialogs
        // confirm.
        waitFor("opened", () -> "1".equals(server.userField("2", "insure_is_open")));
        waitFor("its prompt closed", () -> !ct.isShowing());
        assertTrue(dq.isShowing());
        assertEquals("0", server.userField("1", "insure_is_open"));
    }

    @Test
    public void tsEntryFollowsTheMerchantsTsState() throws Exception {
        // Only product 1 starts with T+S opened, so tapping item 4 routes to T+S card binding for
        // product 2.
        server.setUserField("1", "is_open_ts", "1");
        loginDemo();
        AppCompatActivity a = openMain();
        waitFor("grid and user info", () -> grid(a) != null && grid(a).getChildCount() == 8 && UserInfoManager.isAuth());

        // 电签 has T+S, POS not yet: the T+S card page of POS
        routes.clear();
        // Item 4 of the grid is the T+S entry; its extras carry the product id, the holder name
        // and a type of "1".
        grid(a).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/sun6/mine/debt/bind/bank/ts", lastRoute().getPath());
        assertEquals("2", lastRoute().getExtras().getString("id"));
        assertEquals("王小明", lastRoute().getExtras().getString("name"));
        assertEquals("1", lastRoute().getExtras().getString("type"));

        // both opened, no supplementary contract: a one-button notice
        server.setUserField("2", "is_open_ts", "1");
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        // Each poll advances 200 ms until the refreshed user info reports T+S open for product 2
        // as well.
        waitFor("refreshed user info", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return UserInfoManager.getIsOpenTs("2");
        });
        routes.clear();
        grid(a).getChildAt(3).performClick();
        Dialog d = prompt("商户已开通TS");
        tapRight(d);
        assertFalse(d.isShowing());
        // With both products opened, the tap shows a one-button notice and starts no route.
        assertTrue(routes.isEmpty());
    }

    @Test
    public void failedHomeRequestShowsTheCachedPage() throws Exception {
        loginDemo();
        AppCompatActivity first = openMain();
        // The first activity is finished and the server shut down, so the second activity's home
        // request fails.
        first.finish();
        server.shutdown();

        // Built the same way as in openMain but without its wait, so the cached-page check below
        // is the only condition awaited.
        AppCompatActivity a = (AppCompatActivity) Robolectric.buildActivity(Class.forName(MAIN).asSubclass(Activity.class)).setup().get();
        waitFor("cached page", () -> text(a, R.id.titleBackTv).equals("商户助手"));
        // The hotline number stored in preferences by the first, successful load is still there
        // after the failed request.
        assertEquals("400-800-1234", cn.sun.sbaselib.utils.Cfsp.getInstance().getString("SP_PHONE_KF"));
    }
}
