/*
 * Covers the 我的 tab for the demo account. It checks the POS and 电签 product pages with their
 * merchant numbers and binding state, and the eye icon that unmasks the cash balance and stores
 * that choice. It also checks the insurance switch, which depends on a backend permission, and
 * logout. openMineTab logs in, selects tab 2 and waits for the POS merchant number. It keeps the
 * MainActivity in a field so the logout test can see it finish.
 */
package com.quabevo.storymer.module.mine;

import static com.quabevo.storymer.module.mine.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.manager.UserLoginManager;
import com.quabevo.storymer.module.login.activity.LoginActivity;
import com.quabevo.storymer.module.main.activity.MainActivity;
import com.quabevo.storymer.module.mine.fragment.MineNewFragment;
import com.quabevo.storymer.module.mine.fragment.child.MineChildFragment;
import com.quabevo.storymer.database.manager.ManagerFactory;

import cn.sun.sbaselib.utils.Cfsp;
import cn.sun.sbaselib.widget.bottom.BottomBar;
import cn.sun.sbaselib.widget.switchbutton.SwitchButton;
import cn.sun.sbaselib.widget.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The 我的 tab: each product's account page, the balance mask, the insurance switch, logout. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends BackendTestBase {
    /**
     * Set by openMineTab; the logout test checks that this activity finishes.
     */
    private MainActivity main;

    private MineNewFragment openMineTab() {
        loginDemo();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineNewFragment mine = (MineNewFragment) main.getSupportFragmentManager().findFragmentByTag("BottomBar:2");
        View pos = mine.getPosFragment().getView();
        // The POS merchant number showing marks that the user info has reached the page.
        waitFor("POS merchant", () -> "商户号:M86200001002".equals(text(pos, R.id.phoneTv)));
        return mine;
    }

    @Test
    public void eachProductShowsItsMerchantAndTheEyeMasksTheBalance() {
        MineNewFragment mine = openMineTab();
        View pos = mine.getPosFragment().getView();
        // An authorised merchant is not shown the no-auth view.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.noAuthView).getVisibility());
        assertEquals("王小明便利店", text(pos, R.id.nameTv));
        assertEquals("已绑定", text(pos, R.id.equipmentBindTv));
        // The cash balance starts masked.
        assertEquals("******", text(pos, R.id.cashMoneyTv));

        Views.tap(pos.findViewById(R.id.eyeIv));
        assertEquals("1288.50", text(pos, R.id.cashMoneyTv));
        // Unmasking is remembered in shared preferences under SP_CASH_IS_SHOW_CASH.
        assertTrue(Cfsp.getInstance().getBoolean("SP_CASH_IS_SHOW_CASH", false));

        ((CommonTabLayout) mine.getView().findViewById(R.id.xTabLayout)).getTitleView(1).performClick();
        // Title 1 of the inner tab layout opens the 電签 page, which loads a different merchant
        // number and is not yet bound.
        View dq = mine.getDqFragment().getView();
        waitFor("电签 merchant", () -> "商户号:M86200001001".equals(text(dq, R.id.phoneTv)));
        assertEquals("去绑定", text(dq, R.id.equipmentBindTv));
        // The selected product tab is recorded in UserInfoManager.
        assertEquals(1, UserInfoManager.getTabPosition());
    }

    @Test
    public void insuranceSwitchErrorFlipsItBackThenAChangeIsStored() {
        MineChildFragment page = (MineChildFragment) openMineTab().getPosFragment();
        SwitchButton switchBtn = page.getView().findViewById(R.id.switchBtn);
        // Insurance starts switched on for the demo user.
        assertTrue(switchBtn.isChecked());

        // With merchant_insure_power set to 1, the backend refuses the toggle.
        server.setUserField("2", "merchant_insure_power", "1");
        switchBtn.performClick();
        waitForToast("暂无操作权限");
        // After the refusal the switch returns to checked, and insure_is_open on the backend stays
        // 1.
        assertTrue(switchBtn.isChecked());
        assertEquals("1", server.userField("2", "insure_is_open"));
        // The user info reload that follows also disables the switch.
        waitFor("switch locked by the reload", () -> !switchBtn.isEnabled());

        server.setUserField("2", "merchant_insure_power", "2");
        // getData reloads the user info and picks up the restored permission (2), which re-enables
        // the switch.
        page.getData();
        waitFor("switch open again", switchBtn::isEnabled);
        switchBtn.performClick();
        // With the permission back, one tap turns insure_is_open to 0 on the backend.
        waitFor("insurance closed", () -> "0".equals(server.userField("2", "insure_is_open")));
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        View pos = openMineTab().getPosFragment().getView();
        // Seeds a local cache entry so the test can check that logout empties it.
        ManagerFactory.getInstance().getCacheInfoManager().saveOrUpdate("BLUE_SET_INFO", "x");
        Views.tap(pos.findViewById(R.id.logoutTv));
        // Confirms the logout dialog through its right button.
        ShadowDialog.getLatestDialog().findViewById(R.id.comRightTv).performClick();

        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries FLAG_ACTIVITY_CLEAR_TASK, and the main page finishes as well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertFalse(UserLoginManager.isLogin());
        assertTrue(ManagerFactory.getInstance().getCacheInfoManager().queryValue("BLUE_SET_INFO").isEmpty());
    }
}
