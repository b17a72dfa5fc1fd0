/*
 * Tests the 我的银行卡 screen, reached through the router with index 0. The first test checks the
 * single card row and that the 添加银行卡 footer starts the bind screen with the product's extras. The
 * second clears the stored Dq value and saves tab position 1, after which the screen shows the
 * net-in page instead of cards. open() checks the started intent's target before building the
 * activity from it, and both tests call loadUserInfo() after loginDemo() and before opening.
 */
package com.quabevo.storymer.module.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.quabevo.storymer.module.debtBind.CardScreens.findText;
import static com.quabevo.storymer.module.debtBind.CardScreens.loadUserInfo;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.bank.activity.BankActivity;
import com.quabevo.storymer.module.debtBind.CardScreens;
import com.quabevo.storymer.module.debtBind.activity.DebtTsBankBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My bank cards: the card list per product, its add-card footer, the not-netted-in page. */
@RunWith(RobolectricTestRunner.class)
public class BankListTest extends BackendTestBase {

    private BankActivity open() {
        RouterUtils.getInstance().launchBankList(0);
        Intent intent = nextStarted();
        assertEquals(BankActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BankActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCreditCardsOfThePageProductAndAddsACard() {
        loginDemo();
        loadUserInfo();
        BankActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root, "我的银行卡"));

        // The bank name appearing marks the list as loaded; the 信用卡 label is then looked for on
        // the same screen.
        waitFor("card row", () -> findText(root, "招商银行") != null);
        assertNotNull(findText(root, "信用卡"));
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The adapter counts one item more than the cards, so 2 - 1 gives the single card row
        // expected.
        assertEquals(1, list.getAdapter().getItemCount() - 1);

        CardScreens.tap(findText(root, "+ 添加银行卡"));
        Intent next = nextStarted();
        assertEquals(DebtTsBankBindActivity.class.getName(), next.getComponent().getClassName());
        // The bind screen receives product id "2", type "2" and status "0" as string extras.
        assertEquals("2", next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("type"));
        assertEquals("0", next.getStringExtra("status"));
    }

    @Test
    public void aProductNotNettedInShowsTheNetInPage() {
        loginDemo();
        loadUserInfo();
        // Clearing the Dq value and saving tab position 1 is what leads the screen to the net-in
        // page checked below.
        UserInfoManager.saveDq(null);
        UserInfoManager.saveTabPosition(1);
        BankActivity activity = open();
        View root = activity.getWindow().getDecorView();

        waitFor("net-in page", () -> findText(root, "还未入网电签商户") != null);
        // isShown also requires every ancestor to be visible, so the button is really on screen
        // and not merely present in the tree.
        assertTrue(findText(root, "去入网认证").isShown());
    }
}
