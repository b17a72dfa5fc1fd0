/*
 * Checks the rate screen, whose product pages (productId "2" and "1") each hold an inner ViewPager
 * with a T+1 list at index 0 and a T+S list at index 1. Before opening the screen, the tests
 * change server fields (merchant_type, is_bind) or a terminal binding, then log in again so the
 * user info reflects the change. page finds a product's fragment and loaded tells when its inner
 * pager has an adapter. rates lays a list out off-screen and gathers its visible texts through
 * collect. The terminal tests also drive the page's popup list of terminals.
 */
package com.quabevo.storymer.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.mine.activity.MyRateActivity;
import com.quabevo.storymer.module.mine.fragment.MyRateFragment;
import com.quabevo.storymer.retrofit.ApiServiceManager;
import com.quabevo.storymer.retrofit.HttpManager;
import com.quabevo.storymer.retrofit.RequestBodyUtils;
import com.quabevo.storymer.staticManager.AllTemManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的费率: the POS and 电签 pages, each with its T+1 and T+S rates. */
@RunWith(RobolectricTestRunner.class)
public class RateTest extends BackendTestBase {

    /** the demo merchant is logged in and the app holds its user info, as after the main page */
    private void loginWithInfo() {
        loginDemo();
        // The API calls made directly from the test get the login's token headers.
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        // The flag is a one-element array because the anonymous listener cannot assign a captured
        // local.
        boolean[] done = {false};
        new AllTemManager().getUserInfo(new AllTemManager.OnAuthListener() {
            @Override public void onSuccess() { done[0] = true; }
            // A failure leaves done false, so the wait below never succeeds.
            @Override public void onFail() { }
        });
        waitFor("user info", () -> done[0]);
    }

    private static MyRateActivity openRates() {
        // The router starts the screen, and the test then takes the recorded intent and builds the
        // activity itself, since Robolectric does not launch started activities.
        RouterUtils.getInstance().launchRate();
        Intent intent = nextStarted();
        assertEquals(MyRateActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyRateActivity.class, intent).setup().get();
    }

    private static MyRateFragment page(MyRateActivity activity, String productId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The page is matched on its public productId field; if no fragment matches, the
            // method throws an AssertionError naming the id.
            if (f instanceof MyRateFragment && productId.equals(((MyRateFragment) f).productId)) return (MyRateFragment) f;
        }
        throw new AssertionError("no rate page " + productId);
    }

    /** the shown texts of one of a rate page's T+1 (0) / T+S (1) lists */
    private static List<String> rates(MyRateFragment page, int index) {
        ViewPager pager = page.requireView().findViewById(R.id.viewPager);
        // The adapter is asked for its item object at that position, which is then used as the
        // list's fragment.
        Fragment list = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        RecyclerView rv = list.requireView().findViewById(R.id.recyclerView);
        // A RecyclerView creates row views only during layout, so a measure at exactly 1080 px
        // wide and at most 4000 px tall, then a layout, come before the texts are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        collect(rv, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden TextView is skipped, but the walk still goes into every child group whatever
        // its visibility, so a visible TextView under a GONE parent is still collected.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static boolean loaded(MyRateFragment page) {
        // getView is null before the page's view exists, and requireView would throw then, so the
        // null check comes first.
        ViewPager pager = page.getView() == null ? null : page.requireView().findViewById(R.id.viewPager);
        return pager != null && pager.getAdapter() != null;
    }

    @Test
    public void ratesOfEachProduct() {
        loginDemo();
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        // Terminal DQ20240001 is bound to merchant 10001 through the API before the user info is
        // fetched, and blockingFirst waits for the response.
        HashMap<String, String> bind = new HashMap<>();
        bind.put("merchant_id", "10001");
        bind.put("terminal_sn", "DQ20240001");
        ApiServiceManager.createApiRequestService().bindSnNew(RequestBodyUtils.getInstance().getParams(bind)).blockingFirst();
        loginWithInfo();
        // The saved tab position 1 is why the pager is expected on item 1 just below.
        UserInfoManager.saveTabPosition(1);

        MyRateActivity activity = openRates();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        MyRateFragment pos = page(activity, "2");
        MyRateFragment dq = page(activity, "1");
        // Both pages are waited on, since each loads its own rates.
        waitFor("rates", () -> loaded(pos) && loaded(dq));

        List<String> posT1 = rates(pos, 0);
        // The collected list is the failure message, so a miss shows every text that was found.
        assertTrue(posT1.toString(), posT1.containsAll(List.of("刷卡", "贷记卡", "0.60", "借记卡", "封顶20元", "0.50", "扫码", "微信", "0.38")));
        // The T+S list shows the per-transaction add-on text next to rates 0.03 above the T+1 ones
        // (for example, 0.60 to 0.63).
        assertTrue(rates(pos, 1).containsAll(List.of("贷记卡", "+3元/笔", "0.63", "借记卡", "0.53")));
        assertTrue(rates(dq, 0).containsAll(List.of("贷记卡", "0.60", "借记卡", "0.50")));
        assertTrue(rates(dq, 1).containsAll(List.of("贷记卡", "0.63")));
    }

    @Test
    public void companyMerchantChoosesAnotherTerminal() {
        // With merchant_type "2", the screen hides the tableLl block and opens on item 0, as the
        // next asserts check.
        server.setUserField("2", "merchant_type", "2");
        loginWithInfo();

        MyRateActivity activity = openRates();
        assertEquals(View.GONE, activity.findViewById(R.id.tableLl).getVisibility());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        MyRateFragment pos = page(activity, "2");
        TextView change = pos.requireView().findViewById(R.id.changeTv);
        // The change button shows the first terminal's serial once the terminal list has loaded.
        waitFor("rates and terminals", () -> loaded(pos) && "CT20240001".equals(change.getText().toString()));
        assertTrue(rates(pos, 0).contains("0.60"));

        // The click opens the page's popup. Its list is laid out by hand so that child 1, the
        // second terminal, exists to be tapped.
        change.performClick();
        RecyclerView terminals = pos.getPopupWindow().getContentView().findViewById(R.id.popRecyclerView);
        terminals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        terminals.layout(0, 0, 1080, terminals.getMeasuredHeight());
        terminals.getChildAt(1).performClick();

        // The button text changes at once on the tap, while the new terminal's rates arrive later
        // and are waited for.
        assertEquals("CT20240002", change.getText().toString());
        waitFor("the other terminal's rates", () -> rates(pos, 0).containsAll(List.of("活动价", "0.55", "0.48")));
        assertTrue(rates(pos, 1).contains("0.58"));
    }

    @Test
    public void companyMerchantWithNoTerminalSeesAnEmptyList() {
        // This sets merchant_type "2" on user "1", and that product's page then gets an empty
        // terminal list.
        server.setUserField("1", "merchant_type", "2");
        loginWithInfo();
        MyRateFragment dq = page(openRates(), "1");

        dq.requireView().findViewById(R.id.changeTv).performClick();
        // The popup is only created by the click, so it may still be null while the wait polls.
        waitFor("the terminal list", () -> dq.getPopupWindow() != null && dq.getPopupWindow().isShowing());
        RecyclerView terminals = dq.getPopupWindow().getContentView().findViewById(R.id.popRecyclerView);
        assertEquals(0, terminals.getAdapter().getItemCount());
    }

    @Test
    public void unboundTerminalAndFailedRequest() {
        // Without is_bind, the product "1" page shows the unbound prompt and its bind button right
        // away, so its texts are read with no wait.
        loginWithInfo();
        MyRateActivity activity = openRates();
        MyRateFragment dq = page(activity, "1");
        List<String> shown = new ArrayList<>();
        collect(dq.requireView(), shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("还未绑定终端", "绑定终端")));

        server.setUserField("1", "is_bind", "1");
        // Logging in again fetches user info that carries is_bind "1" before the screen is
        // reopened.
        loginWithInfo();
        activity = openRates();
        // The error dialog comes from a request, so the wait covers the dialog being absent, not
        // yet shown, or still missing its content view.
        waitFor("error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.comContentTv) != null);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.comContentTv);
        assertEquals("请先绑定终端", msg.getText().toString());
        // The left button is GONE, so confirming is the only choice, and confirming finishes the
        // screen.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.comLeftTv).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.comRightTv).performClick();
        assertTrue(activity.isFinishing());
    }
}
