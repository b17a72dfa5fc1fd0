/*
 * Drives the 我的 tab through to the agreement list and then to one agreement's web page, checking
 * each screen against data from the test backend. It logs in, selects the third bottom-bar item
 * and waits for the POS fragment to show the merchant number. It then taps the privacy row and
 * builds the list activity from the intent that tap started. Finally it waits for four rows and
 * taps the second one to check the intent for the web page.
 */
package com.quabevo.storymer.module.agreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.module.agreen.activity.AgreeActivity;
import com.quabevo.storymer.module.main.activity.MainActivity;
import com.quabevo.storymer.module.mine.fragment.MineNewFragment;
import com.quabevo.storymer.module.webview.activity.AgreeWebActivity;

import cn.sun.sbaselib.widget.bottom.BottomBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 协议列表: the 我的 page's row opens the stand-in's agreements; a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class AgreeListTest extends BackendTestBase {

    @Test
    public void minePageOpensTheAgreementsAndARowOpensItsPage() {
        loginDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(2).performClick();
        // Idling the main looper runs the queued fragment work, so findFragmentByTag can find the
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        MineNewFragment mine = (MineNewFragment) main.getSupportFragmentManager().findFragmentByTag("BottomBar:2");
        View pos = mine.getPosFragment().getView();
        // The merchant number appearing shows the user data has loaded before the row is tapped.
        waitFor("POS merchant", () -> "商户号:M86200001002".equals(((TextView) pos.findViewById(R.id.phoneTv)).getText().toString()));
        // The returned intent is discarded before the tap, so the intent waited for below is the
        // one the tap starts.
        nextStarted();
        pos.findViewById(R.id.privicyCl).performClick();

        Intent list = waitForStarted();
        assertEquals("2", list.getStringExtra("id"));
        AgreeActivity page = Robolectric.buildActivity(AgreeActivity.class, list).setup().get();
        assertEquals("协议列表", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        waitFor("agreements", () -> rows.getChildCount() == 4);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.nameTv)).getText().toString());
        assertEquals(List.of("用户协议", "隐私政策", "银行卡绑定协议", "保障服务协议"), shown);
        // The divider of the last row is hidden, so the list of four ends without a trailing line.
        assertEquals(View.GONE, rows.getChildAt(3).findViewById(R.id.viewLine).getVisibility());

        // Row 1 is 隐私政策, following the order checked above.
        rows.getChildAt(1).performClick();
        Intent web = nextStarted();
        assertEquals(AgreeWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals(server.url() + "agreement/privacy.html", web.getStringExtra("url"));
    }
}
