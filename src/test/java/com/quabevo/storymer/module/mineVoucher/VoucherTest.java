/*
 * Walks the voucher flow for the demo merchant: the list opened by route, a tap on the first row
 * that opens its use records, and a long-press that copies an order number. texts and collect
 * gather the visible TextView texts of a subtree in depth-first order, and the asserts compare
 * them as sets of expected strings.
 */
package com.quabevo.storymer.module.mineVoucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.module.mineVoucher.activity.VoucherActivity;
import com.quabevo.storymer.module.mineVoucher.activity.VoucherDetailctivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 优惠券: the list, a voucher's use records, copying an order number. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest extends BackendTestBase {

    /**
     * This is package-visible and static, so other tests in the package can use it.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Hidden TextViews are skipped, but the walk still descends into hidden groups.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void voucherListOpensItsRecords() {
        loginDemo();
        RouterUtils.getInstance().launchVoucher("2");
        Intent intent = nextStarted();
        VoucherActivity list = Robolectric.buildActivity(VoucherActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // getChildCount counts the row views that have been laid out, not adapter items, so this
        // waits until the two vouchers are drawn.
        waitFor("vouchers", () -> rows.getChildCount() == 2);
        assertTrue(texts(rows).containsAll(List.of("手续费抵扣券", "使用中", "余额:87.50/100.00", "券号:V2024001", "已用完")));

        rows.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(VoucherDetailctivity.class.getName(), detail.getComponent().getClassName());
        // The first row passes its voucher's id "801" as a string extra.
        assertEquals("801", detail.getStringExtra("id"));

        VoucherDetailctivity records = Robolectric.buildActivity(VoucherDetailctivity.class, detail).setup().get();
        RecyclerView logs = records.findViewById(R.id.recyclerView);
        // The detail screen is built from the recorded intent, and the same row-count wait applies
        // to its records.
        waitFor("records", () -> logs.getChildCount() == 2);
        assertTrue(texts(logs).containsAll(List.of("刷卡抵扣", "6.50", "余额:87.50", "订单号:T202400040003", "订单号:T202400040008")));
        // The last record (child 1 of 2) hides its divider line.
        assertEquals(View.GONE, logs.getChildAt(1).findViewById(R.id.viewLine).getVisibility());

        // The row shows the order number with a label prefix, but the long-press copies only the
        // bare number, as the clipboard check below shows.
        logs.getChildAt(0).findViewById(R.id.rsAwardTv).performLongClick();
        waitForToast("复制成功");
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("T202400040003", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
