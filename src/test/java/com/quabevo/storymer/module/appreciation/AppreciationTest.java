/*
 * Checks the 增值服务 screen, opened through the router with id "1". The first test checks the first
 * three grid entries and the web page the first entry opens. The second test checks how failures
 * on the two load paths are reported once the test server is shut down. Both tests build the
 * activity from the intent the router started, and both wait until the grid has at least three
 * children before doing anything else.
 */
package com.quabevo.storymer.module.appreciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.module.appreciation.activity.AppreciationActivity;
import com.quabevo.storymer.module.webview.activity.AgreeWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 增值服务: the services grid from the stand-in; a service opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AppreciationTest extends BackendTestBase {

    @Test
    public void servicesGridOpensAService() {
        loginDemo();
        RouterUtils.getInstance().launchAppreciation("1");
        AppreciationActivity page = Robolectric.buildActivity(AppreciationActivity.class, nextStarted()).setup().get();
        assertEquals("增值服务", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // The wait uses >= 3 rather than an exact count because only the first three names are
        // checked.
        waitFor("services", () -> grid.getChildCount() >= 3);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.homeItemTv)).getText().toString());
        assertEquals(List.of("信用卡申请", "小微贷款", "商户保险"), shown);

        grid.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals(AgreeWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "h5/credit_card.html", web.getStringExtra("url"));
    }

    @Test
    public void aFailedRefreshToastsAndAFailedLoadMoreDoesNot() {
        loginDemo();
        RouterUtils.getInstance().launchAppreciation("1");
        AppreciationActivity page = Robolectric.buildActivity(AppreciationActivity.class, nextStarted()).setup().get();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        waitFor("services", () -> grid.getChildCount() >= 3);
        // Toasts are counted before the failure, so the final assertion measures only what the two
        // calls below add.
        int before = ShadowToast.shownToastCount();
        // With the server down, both requests made below fail.
        server.shutdown();
        page.getLoadMore();
        page.getData();
        waitFor("refresh error toast", () -> ShadowToast.shownToastCount() > before);
        long end = System.currentTimeMillis() + 500;
        // Spinning for half a second gives the load-more failure time to arrive after the refresh
        // toast; a toast from it would make the count before + 2 and fail the assertion.
        waitFor("the load-more error", () -> System.currentTimeMillis() > end);
        assertEquals(before + 1, ShadowToast.shownToastCount());
    }
}
