/*
 * Robolectric tests of the 明细 tab (DealListFragment) and the deal list screen (DealListActivity)
 * against the test backend. The tab is obtained from RouterUtils and added to a bare
 * FragmentActivity. Its pages nest: getDealJy() and getDealJs() are the two pager pages, and each
 * page's own getDealJy() and getDealJs() return its transaction and settlement lists. Because each
 * level creates its view asynchronously, the tests wait for every level's view before counting
 * rows. The tests cover day filtering, reloading on resume, the unbound-terminal page, the
 * failed-auth prompt, settlement lists, and the single-product layout for company merchants.
 */
package com.quabevo.storymer.module.homeDeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.homeDeal.activity.DealDetailActivity;
import com.quabevo.storymer.module.homeDeal.activity.DealListActivity;
import com.quabevo.storymer.module.homeDeal.activity.JyListActivity;
import com.quabevo.storymer.module.homeDeal.fragment.DealChildFragment;
import com.quabevo.storymer.module.homeDeal.fragment.DealListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import cn.sun.sbaselib.widget.pickverview.view.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The 明细 tab and the deal list screen: transactions and settlements per product. */
@RunWith(RobolectricTestRunner.class)
public class DealListTest extends DealScreens {

    /** the 明细 tab as MainActivity shows it */
    private DealListFragment openDealTab(ActivityController<FragmentActivity> host) {
        // commitNow attaches the tab synchronously, so its child pages exist when the wait starts;
        // it ends once the first page has a view.
        DealListFragment tab = (DealListFragment) RouterUtils.getInstance().getDeal();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor("pages", () -> tab.getDealJy().getView() != null);
        return tab;
    }

    @Test
    public void dealTabListsEachProductAndNarrowsToChosenDay() {
        loginWithInfo();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DealListFragment tab = openDealTab(host);
        waitFor("POS list", () -> tab.getDealJy().getDealJy().getView() != null);
        View pos = tab.getDealJy().getDealJy().getView();
        // The first page's transaction list shows nine rows for all dates before any day is
        // picked.
        waitFor("POS transactions", () -> rows(pos) == 9);
        assertTrue(shows(pos, "商户编号: M86200001002"));
        assertTrue(shows(pos, "共9笔"));

        // a chosen day narrows the shown list
        tab.getView().findViewById(R.id.titleRightIv).performClick();
        // The date picker is the most recently shown dialog after the title's right icon is
        // tapped.
        TimePickerView picker = (TimePickerView) ShadowDialog.getLatestDialog();
        // Day mode is switched on before submit, and the wait below then expects only today's two
        // transactions.
        picker.setCheckDay(true);
        picker.submit();
        // yyyy-MM-dd is the date text the list is expected to show for today's rows.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        waitFor("today's transactions", () -> rows(pos) == 2 && shows(pos, today));
        assertTrue(shows(pos, "共2笔"));

        // back on the tab: one header, the list fetched again for the same day
        host.pause().resume();
        waitFor("reloaded", () -> rows(pos) == 2);
        assertEquals(1, ((android.view.ViewGroup) pos.findViewById(R.id.flHeader)).getChildCount());

        // 电签 asks for its own product: not bound to a terminal yet
        ((ViewPager) tab.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor("电签 list", () -> tab.getDealJs().getView() != null && tab.getDealJs().getDealJy().getView() != null);
        View dq = tab.getDealJs().getDealJy().getView();
        waitFor("电签 empty page", () -> shows(dq, "还未绑定终端"));
        assertTrue(shows(dq, "商户编号: M86200001001"));
        assertTrue(shows(dq, "绑定终端"));
    }

    @Test
    public void failedAuthEditOpensTheAuthPageWithOneQuery() {
        loginWithInfo();
        // Setting auth_status to "0" on the loaded user makes the bind button raise the
        // failed-auth prompt instead of binding.
        UserInfoManager.getUserDq().auth_status = "0";
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DealListFragment tab = openDealTab(host);
        ((ViewPager) tab.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor("电签 list", () -> tab.getDealJs().getView() != null && tab.getDealJs().getDealJy().getView() != null);
        View dq = tab.getDealJs().getDealJy().getView();
        waitFor("电签 empty page", () -> shows(dq, "还未绑定终端"));

        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, so the empty-page
        // label matches as well; the last match is taken as the button.
        dq.findViewsWithText(found, "绑定终端", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("商户鉴权失败，请修改商户信息", ((TextView) prompt.findViewById(R.id.comContentTv)).getText().toString());
        prompt.findViewById(R.id.comRightTv).performClick();

        String url = nextStarted().getStringExtra("url");
        assertTrue(url, url.startsWith(server.url() + "h5/auth.html?data={"));
        // Splitting on "?" and subtracting one counts the question marks, so the url must contain
        // exactly one query separator.
        assertEquals(url, 1, url.split("\\?").length - 1);
    }

    @Test
    public void homeGridSettlementsOpenTheSettlementList() {
        loginWithInfo();
        // launchDeal(1) opens the deal list screen with the settlement radio already checked.
        RouterUtils.getInstance().launchDeal(1);
        Intent intent = nextStarted();
        assertEquals(DealListActivity.class.getName(), intent.getComponent().getClassName());
        DealListActivity screen = Robolectric.buildActivity(DealListActivity.class, intent).setup().get();

        DealChildFragment posPage = screen.getDealJy();
        waitFor("settlement list", () -> posPage.getView() != null && posPage.getDealJs().getView() != null);
        assertTrue(((RadioButton) posPage.getView().findViewById(R.id.jsRb)).isChecked());
        View js = posPage.getDealJs().getView();
        // Three settlement rows sum to the total shown in the header text.
        waitFor("settlements", () -> rows(js) == 3);
        assertTrue(shows(js, "结算总额：8955.51元    共3笔"));
        assertTrue(shows(js, "2977.73"));

        tapRow(js, 0);
        Intent detail = nextStarted();
        assertEquals(DealDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a settlement row starts the detail with type 1, the settlement id and the
        // product as brandId.
        assertEquals(1, detail.getIntExtra("type", -1));
        assertEquals("45001", detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("brandId"));
    }

    @Test
    public void companyMerchantSeesOneProductAndSwitchesToTerminals() {
        loginWithInfo();
        // With merchant_type "2" the product tabs are hidden and the pager stays on its first
        // page.
        UserInfoManager.getUserCt().merchant_type = "2";
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DealListFragment tab = openDealTab(host);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tableLl).getVisibility());
        assertEquals(0, ((ViewPager) tab.getView().findViewById(R.id.viewPager)).getCurrentItem());

        waitFor("POS list", () -> tab.getDealJy().getDealJy().getView() != null);
        View pos = tab.getDealJy().getDealJy().getView();
        waitFor("transactions", () -> rows(pos) == 9);
        // changeTypeTv switches the same list from transactions to per-terminal totals, two rows,
        // one of them not yet activated.
        pos.findViewById(R.id.changeTypeTv).performClick();
        waitFor("terminal totals", () -> rows(pos) == 2 && shows(pos, "CT20240002"));
        assertTrue(shows(pos, "未激活"));

        tapRow(pos, 0);
        Intent mem = nextStarted();
        assertEquals(JyListActivity.class.getName(), mem.getComponent().getClassName());
        // A terminal row starts the terminal transaction list with the SN in "data" and the
        // product in "id".
        assertEquals("CT20240001", mem.getStringExtra("data"));
        assertEquals("2", mem.getStringExtra("id"));
    }
}
