/*
 * Robolectric tests of one terminal's transaction list and of the deal detail screen, built on
 * DealScreens helpers such as loginWithInfo, nextStarted, rows, shows, tapRow and routeElsewhere.
 * Each step launches through RouterUtils, takes the started Intent with nextStarted, and builds
 * the target activity from that Intent, so each screen runs with exactly the extras navigation put
 * in. Checks cover the rows shown, the SN copied by a long press, the receipt and signature
 * buttons, the settlement detail, and the toast for an unknown record.
 */
package com.quabevo.storymer.module.homeDeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.module.homeDeal.activity.DealDetailActivity;
import com.quabevo.storymer.module.homeDeal.activity.JyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** One terminal's transactions and the deal detail. */
@RunWith(RobolectricTestRunner.class)
public class DealDetailTest extends DealScreens {

    private DealDetailActivity openDetail(Intent intent) {
        // The intent's target is asserted before building, so a wrong route fails here instead of
        // building the detail screen from a foreign intent.
        assertEquals(DealDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DealDetailActivity.class, intent).setup().get();
    }

    @Test
    public void terminalListOpensDetailAndSignatureUpload() {
        loginWithInfo();
        RouterUtils.getInstance().launchDealMem(0, "30021", "2", "CT20240001", "");
        Intent intent = nextStarted();
        assertEquals(JyListActivity.class.getName(), intent.getComponent().getClassName());
        JyListActivity terminal = Robolectric.buildActivity(JyListActivity.class, intent).setup().get();
        View root = terminal.getWindow().getDecorView();
        // The terminal list loads asynchronously; 8 rows and the matching total text are awaited
        // before anything is tapped.
        waitFor("terminal transactions", () -> rows(root) == 8);
        assertTrue(shows(root, "共8笔"));

        // the SN it shows is what a long press copies
        TextView member = root.findViewById(R.id.memberTv);
        assertEquals("终端SN: CT20240001", member.getText().toString());
        // A long press copies the SN without the label prefix that the text view shows.
        member.performLongClick();
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CT20240001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // the row of 88.50 waits for a signature
        tapRow(root, 0);
        Intent next = nextStarted();
        // The first row's tap starts the detail screen with that transaction's id, 40002.
        assertEquals("40002", next.getStringExtra("id"));
        DealDetailActivity detail = openDetail(next);
        View page = detail.getWindow().getDecorView();
        waitFor("detail rows", () -> shows(page, "T202400040002"));
        assertEquals("交易详情", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        // productId on the activity comes from the brand extra set by the terminal list, here
        // product 2.
        assertEquals("2", detail.productId);
        assertTrue(shows(page, "88.50"));
        TextView look = page.findViewById(R.id.lookTv);
        assertEquals("上传签名", look.getText().toString());

        // The sign route is pointed at OtherScreen so the click starts a known activity whose
        // intent can be inspected.
        routeElsewhere("/sun6/main//slot/blue/sign");
        look.performClick();
        ShadowActivity.IntentForResult sign = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(OtherScreen.class.getName(), sign.intent.getComponent().getClassName());
        assertEquals("40002", sign.intent.getStringExtra("id"));
        // The signature page is started for a result with request code 101, carrying the same
        // transaction id.
        assertEquals(101, sign.requestCode);
    }

    @Test
    public void receiptSettlementNoteAndUnknownRecord() {
        loginWithInfo();
        RouterUtils.getInstance().launchDealDetail(0, "40001", "2");
        DealDetailActivity receipt = openDetail(nextStarted());
        View page = receipt.getWindow().getDecorView();
        // lookTv is awaited for existence, not text, because it is only present once the detail
        // has loaded.
        waitFor("receipt button", () -> page.findViewById(R.id.lookTv) != null);
        TextView look = page.findViewById(R.id.lookTv);
        assertEquals("查看小票", look.getText().toString());
        look.performClick();
        // The receipt viewer is a dialog, so the most recently shown dialog must be showing after
        // the tap.
        assertTrue("image viewer open", ShadowDialog.getLatestDialog().isShowing());

        // Type 1 opens the same activity as a settlement detail, with a different title and rows.
        RouterUtils.getInstance().launchDealDetail(1, "45001", "2");
        DealDetailActivity settle = openDetail(nextStarted());
        View js = settle.getWindow().getDecorView();
        waitFor("settlement rows", () -> shows(js, "到账银行"));
        assertEquals("结算详情", ((TextView) js.findViewById(R.id.titleTv)).getText().toString());
        assertTrue(shows(js, "2977.73"));
        ((RecyclerView) js.findViewById(R.id.recyclerView)).scrollToPosition(2);
        waitFor("settlement note", () -> shows(js, "*到账时间以银行为准"));
        assertFalse(shows(js, "上传签名"));

        // An id the server does not know produces a toast instead of rows.
        RouterUtils.getInstance().launchDealDetail(0, "99999", "2");
        openDetail(nextStarted());
        waitForToast("记录不存在");
    }
}
