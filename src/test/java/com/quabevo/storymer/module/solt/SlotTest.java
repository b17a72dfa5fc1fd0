/*
 * Robolectric tests of the two slot screens. Each test launches a screen through RouterUtils,
 * which only records an intent. nextStarted() from BackendTestBase takes that intent, and the
 * activity is then built from it. The result screen must show the outcome and the amount it was
 * sent. The card screen loads a list of grades, shows each grade's fee for the typed amount, and
 * refuses amounts over 1000 or under 10. It also ignores a second decimal point.
 */
package com.quabevo.storymer.module.solt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.module.solt.activity.SlotCardActivity;
import com.quabevo.storymer.module.solt.activity.SlotResultActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Card-swipe amount (launchSlot) and the payment result (launchSlotResult). */
@RunWith(RobolectricTestRunner.class)
public class SlotTest extends BackendTestBase {

    @Test
    public void resultShowsTheOutcomeAndAmountItWasSent() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launchSlotResult needs a calling activity, so a bare Activity serves as the caller; true
        // is the success flag and "20" is the amount.
        RouterUtils.getInstance().launchSlotResult(caller, true, "20");
        SlotResultActivity ok = Robolectric.buildActivity(SlotResultActivity.class, nextStarted()).setup().get();
        assertEquals("交易成功", ((TextView) ok.findViewById(R.id.resultTv)).getText().toString());
        // The amount string reaches the text unchanged, inside the fixed wording.
        assertEquals("本次支付金额为20元", ((TextView) ok.findViewById(R.id.moneyTv)).getText().toString());

        // The same caller is reused with false, so the second screen must show the failure text.
        RouterUtils.getInstance().launchSlotResult(caller, false, "20");
        SlotResultActivity fail = Robolectric.buildActivity(SlotResultActivity.class, nextStarted()).setup().get();
        assertEquals("交易失败", ((TextView) fail.findViewById(R.id.resultTv)).getText().toString());
        // Tapping completeTv is what closes the result screen, and isFinishing proves it.
        fail.findViewById(R.id.completeTv).performClick();
        assertTrue(fail.isFinishing());
    }

    @Test
    public void amountShowsGradeFeesAndKeepsItsLimits() {
        // The grades are fetched from the backend, so the demo account must be logged in first.
        loginDemo();
        RouterUtils.getInstance().launchSlot(3);
        SlotCardActivity slot = Robolectric.buildActivity(SlotCardActivity.class, nextStarted()).setup().get();
        RecyclerView list = slot.findViewById(R.id.recyclerView);
        // The grade list arrives asynchronously, so the test polls until the adapter holds three
        // rows before typing.
        waitFor("grades", () -> list.getAdapter().getItemCount() == 3);

        // Keys are fed one at a time as the keypad would send them, so "1", "0", "0" builds the
        // amount 100.
        slot.setValue("1");
        slot.setValue("0");
        slot.setValue("0");
        // In Robolectric a RecyclerView creates no child rows until it is measured and laid out,
        // so getChildAt would return null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // grade 2 (the member's): 0.55% + 2 元 of 100
        View row = list.getChildAt(1);
        // Worked number: 100 × 0.55% = 0.55, and 0.55 + 2 = 2.55.
        assertTrue(((TextView) row.findViewById(R.id.descTv)).getText().toString().contains("手续费2.55"));
        // The grade icon is visible on the member's own row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.gradeIv).getVisibility());

        // Appending "1" turns 100 into 1001, one over the 1000 limit named in the toast.
        slot.setValue("1");
        slot.findViewById(R.id.slotTv).performClick();
        waitForToast("云闪付最大收款1000元");

        // Three deletes take 1001 to 100, then 10, then 1, which is below the minimum of 10.
        slot.deleteValue();
        slot.deleteValue();
        slot.deleteValue();
        slot.findViewById(R.id.slotTv).performClick();
        waitForToast("最低收款10元");
    }

    @Test
    public void aSecondDecimalPointIsNotTaken() {
        loginDemo();
        RouterUtils.getInstance().launchSlot(3);
        SlotCardActivity slot = Robolectric.buildActivity(SlotCardActivity.class, nextStarted()).setup().get();
        // The second "." is dropped, so the keys give "50.5" and not "50..5".
        for (String key : new String[] {"5", "0", ".", ".", "5"}) slot.setValue(key);
        // cleanTv shows the typed amount with a ¥ prefix.
        assertEquals("¥50.5", ((TextView) slot.findViewById(R.id.cleanTv)).getText().toString());
    }
}
