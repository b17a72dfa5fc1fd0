/*
 * Exercises DebtBankActivity on its own, built from the intent searchIntent makes: type 0 searches
 * banks, and type 1 searches the branches of the bank named in data. A picked row finishes the
 * screen with RESULT_OK, the type echoed back and a DebtBankBean under data. list and tapRow are
 * also used by the bind tests to drive this screen.
 */
package com.quabevo.storymer.module.debtBind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.bean.DebtBankBean;
import com.quabevo.storymer.module.debtBind.activity.DebtBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The bank / branch search the bind screens open for result (launchDebtBank). */
@RunWith(RobolectricTestRunner.class)
public class DebtBankSearchTest extends BackendTestBase {

    static Intent searchIntent(int type, String bankName) {
        return new Intent(app(), DebtBankActivity.class).putExtra("type", type).putExtra("data", bankName);
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out, so the list is first
     * measured exactly at 1080 × 1920 and laid out.
     */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void searchingABankReturnsThePickedRow() {
        loginDemo();
        DebtBankActivity activity = Robolectric.buildActivity(DebtBankActivity.class, searchIntent(0, "")).setup().get();
        assertNotNull(CardScreens.findText(activity, "选择开户银行"));
        // Type 0 with an empty name lists all six banks, and the search key then narrows them to
        // one.
        waitFor("all banks", () -> list(activity).getAdapter().getItemCount() == 6);

        EditText search = activity.findViewById(R.id.agentSearchEt);
        search.setText("建设");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("one bank", () -> list(activity).getAdapter().getItemCount() == 1);

        tapRow(list(activity), 0);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result echoes type 0 and carries the picked bank's name and link number.
        assertEquals(0, shadow.getResultIntent().getIntExtra("type", -1));
        DebtBankBean bean = shadow.getResultIntent().getParcelableExtra("data");
        assertEquals("中国建设银行", bean.bank_name);
        assertEquals("105100000017", bean.bank_link_no);
    }

    @Test
    public void branchSearchStartsFromTheBankAndFindsNothingForAnUnknownName() {
        loginDemo();
        DebtBankActivity activity = Robolectric.buildActivity(DebtBankActivity.class, searchIntent(1, "中国工商银行")).setup().get();
        assertNotNull(CardScreens.findText(activity, "选择开户支行"));
        // Type 1 with a bank name lists that bank's three branches, and a branch row shows its
        // link number.
        waitFor("icbc branches", () -> list(activity).getAdapter().getItemCount() == 3);
        assertNotNull(CardScreens.findText(activity, "联行号:102100000458"));

        EditText search = activity.findViewById(R.id.agentSearchEt);
        search.setText("不存在的银行");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no branch", () -> list(activity).getAdapter().getItemCount() == 0);
        // A search that matches nothing leaves no result set.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
