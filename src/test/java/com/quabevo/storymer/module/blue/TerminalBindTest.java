/*
 * Tests the terminal tabs opened for product "2" and the bind screen for product "1", against
 * terminals and settlement cards kept by the test server. Helpers open each screen from the intent
 * the router started and pick a tab's resumed list fragment. Other helpers count and read rows
 * after forcing a layout, and type or scan an SN into a given row. Taps on 绑定 first call
 * pastFastClickGuard(), which uses the static lastTap to move the shadow clock past the previous
 * tap. Setup loads user info before each test.
 */
package com.quabevo.storymer.module.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.blue.activity.BlueBindActivity;
import com.quabevo.storymer.module.blue.activity.BlueToBindActivity;
import com.quabevo.storymer.module.blue.fragment.BlueBindListFragment;
import com.quabevo.storymer.module.scan.activity.CustomCaptureActivity;
import com.quabevo.storymer.retrofit.HttpManager;
import com.quabevo.storymer.retrofit.RequestBodyUtils;
import com.quabevo.storymer.staticManager.AllTemManager;
import com.quabevo.storymer.widget.viewpager.NoScrollViewPager;

import java.time.Duration;
import java.util.Arrays;

import cn.sun.sbaselib.widget.title.LoadingPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Terminal tabs, their lists per product, and binding SNs (the mine page's 终端 entry). */
@RunWith(RobolectricTestRunner.class)
public class TerminalBindTest extends BackendTestBase {

    @Before
    public void loggedInWithUserInfo() {
        loginDemo();
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        AllTemManager.Companion.getInstance().getUserInfo();
        waitFor("user info", () -> UserInfoManager.getUserCt() != null);
    }

    private BlueBindActivity openTabs() {
        RouterUtils.getInstance().launchBlueBind("2");
        Intent intent = nextStarted();
        assertEquals(BlueBindActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BlueBindActivity.class, intent).setup().get();
    }

    private static BlueBindListFragment page(BlueBindActivity activity, int index) {
        NoScrollViewPager pager = activity.findViewById(R.id.viewPager);
        // Selecting the item and idling the looper lets the pager create and resume that page; the
        // first resumed BlueBindListFragment is returned, which assumes only the selected page is
        // resumed.
        pager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BlueBindListFragment && f.isResumed()) return (BlueBindListFragment) f;
        }
        throw new AssertionError("no page " + index);
    }

    private static int rows(BlueBindListFragment f) {
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // A list with no adapter yet counts as zero rows, so waitFor can poll before the data
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String rowSn(BlueBindListFragment f, int row) {
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080 by 4000 px makes the RecyclerView create its child
        // views, which getChildAt needs; the tall height leaves room for every row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(row).findViewById(R.id.snTv)).getText().toString();
    }

    private BlueToBindActivity openBind(String productId) {
        RouterUtils.getInstance().launchToBlueBind(productId);
        Intent intent = nextStarted();
        assertEquals(BlueToBindActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BlueToBindActivity.class, intent).setup().get();
    }

    private static RecyclerView bindRows(BlueToBindActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static void typeSn(BlueToBindActivity activity, int row, String sn) {
        EditText et = bindRows(activity).getChildAt(row).findViewById(R.id.memNameTv);
        // The field is focused first, as it would be when a user types into it.
        et.requestFocus();
        et.setText(sn);
    }

    /**
     * Static, so one value is shared by every test in this class and by SignUploadTest through
     * pastFastClickGuard; it holds the uptime of the latest tap.
     */
    private static long lastTap;

    /**
     * Lets the next tap pass the app's fast-click guard: the clock moves a second past the latest
     * tap (the guard keeps its last tap across tests, while each test's clock starts anew).
     */
    static void pastFastClickGuard() {
        long now = SystemClock.uptimeMillis();
        // Example: with now at 3000 and lastTap at 3500, lastTap becomes 4500 and the clock
        // advances 1500 ms; with lastTap at 0 the advance is exactly 1000 ms.
        lastTap = Math.max(now, lastTap) + 1000;
        ShadowSystemClock.advanceBy(Duration.ofMillis(lastTap - now));
    }

    /** a tap on 绑定; the answer takes a second to come */
    private static void tapBind(BlueToBindActivity activity) {
        pastFastClickGuard();
        activity.findViewById(R.id.btnConnect).performClick();
        // The clock moves one more second for the answer, and lastTap is set to the time after
        // that, so the next guard counts from there.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        lastTap = SystemClock.uptimeMillis();
    }

    @Test
    public void tabsListEachProductsTerminalsAndUnboundPageOffersBinding() {
        BlueBindActivity tabs = openTabs();
        BlueBindListFragment pos = page(tabs, 0);
        // Product tab 0 must list two terminals, the first being CT20240001.
        waitFor("POS terminals", () -> rows(pos) == 2);
        assertEquals("CT20240001", rowSn(pos, 0));

        // 电签 has no terminal yet: the page offers 绑定终端, which opens the bind screen for "1"
        BlueBindListFragment dq = page(tabs, 1);
        // With no terminal, the 电签 page shows a visible LoadingPage with a jump button instead of
        // rows.
        LoadingPage load = findLoadPage(dq);
        assertEquals("还未绑定终端", load.getJumpDescView().getText().toString());
        load.getJumpClickView().performClick();
        Intent next = nextStarted();
        assertEquals(BlueToBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    private static LoadingPage findLoadPage(BlueBindListFragment f) {
        // Breadth-first over the fragment's views: the first visible LoadingPage is returned, and
        // hidden ones are skipped.
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(f.getView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof LoadingPage && v.getVisibility() == android.view.View.VISIBLE) return (LoadingPage) v;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no loading page shown");
    }

    @Test
    public void bindChecksRowsShowsBackendMessageThenBindsAFreeSn() {
        BlueToBindActivity bind = openBind("1");
        tapBind(bind);
        // An empty row is refused with a toast.
        waitForToast("请输入SN后，再绑定");

        typeSn(bind, 0, "DQ20249999");
        tapBind(bind);
        // The backend's message for an unknown SN is shown as is.
        waitForToast("终端DQ20249999不存在");

        // Lowercase input is accepted, and the server then records the SN in uppercase.
        typeSn(bind, 0, "dq20240001");
        tapBind(bind);
        waitFor("bound and closed", bind::isFinishing);
        assertEquals(Arrays.asList("DQ20240001"), server.terminals("1"));

        // the new terminal shows on the 电签 page
        BlueBindListFragment dq = page(openTabs(), 1);
        waitFor("电签 terminal", () -> rows(dq) == 1);
        assertEquals("DQ20240001", rowSn(dq, 0));
    }

    @Test
    public void scanFillsTheRowItWasStartedFrom() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        BlueToBindActivity bind = openBind("1");
        // addBtn adds a second row, so the scan is started from row 1 rather than the first row.
        bind.findViewById(R.id.addBtn).performClick();
        bindRows(bind).getChildAt(1).findViewById(R.id.scanIv).performClick();

        Intent scan = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result is delivered for the intent that was started, and the screen must place
        // it in the row that started it.
        shadowOf(bind).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "DQ20240002"));

        EditText second = bindRows(bind).getChildAt(1).findViewById(R.id.memNameTv);
        assertEquals("DQ20240002", second.getText().toString());
    }

    @Test
    public void severalSettlementCardsAskForOne() {
        // With the product's settlement card dropped on the server, the bind is expected to ask
        // which card to use.
        server.dropSettlementCard("1");
        BlueToBindActivity bind = openBind("1");
        typeSn(bind, 0, "DQ20240001");
        tapBind(bind);
        // (not the loading dialog that shows while the bind is asked)
        waitFor("card choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.contentTv) != null);

        // The dialog waited for above is the one holding contentTv, so the loading dialog shown
        // during the request is not taken for it.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.contentTv)).getText().toString()
                .startsWith("110101199001011234身份证下存在多条结算卡信息"));
        RecyclerView cards = dialog.findViewById(R.id.recyclerView);
        // Two cards are offered.
        assertEquals(2, cards.getAdapter().getItemCount());
        // Confirming with no card chosen must be refused, and no terminal may be bound.
        dialog.findViewById(R.id.upgradeSureBtn).performClick();
        waitForToast("请选择结算卡");
        assertTrue(server.terminals("1").isEmpty());
    }

    @Test
    public void aQuickAnswerStillAsksForTheCard() {
        server.dropSettlementCard("1");
        BlueToBindActivity bind = openBind("1");
        typeSn(bind, 0, "DQ20240001");
        // Unlike tapBind, the clock does not advance after this click, so the answer arrives while
        // the click is still within the guard's interval.
        pastFastClickGuard();
        bind.findViewById(R.id.btnConnect).performClick();
        // the answer comes at once, within the tap's fast-click interval
        waitFor("card choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.contentTv) != null);
        // lastTap is recorded afterwards so that the next guard still moves past this tap.
        lastTap = SystemClock.uptimeMillis();
    }
}
