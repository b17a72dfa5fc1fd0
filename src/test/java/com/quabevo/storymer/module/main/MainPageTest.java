/*
 * Checks the main page that login leads to. Its bottom bar has three tabs with 首页 selected, tabs
 * switch their pages, and two back presses leave the page. An account without merchant
 * authorisation that taps 明细 is moved to 我的. A type extra forwards to the message centre. Each
 * test first logs in against the test backend, either through the login screen or through
 * loginDemo or loginNewAccount.
 */
package com.quabevo.storymer.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.login.activity.LoginActivity;
import com.quabevo.storymer.module.main.activity.MainActivity;
import com.quabevo.storymer.module.mine.fragment.MineNewFragment;
import com.quabevo.storymer.module.mineMsg.activity.MsgNewActivity;

import java.time.Duration;

import cn.sun.sbaselib.widget.bottom.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** After login the app opens the main page with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest extends BackendTestBase {

    @Test
    public void loginOpensMainPageWithThreeTabs() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginPhoneEt)).setText(server.DEMO_PHONE);
        ((EditText) login.findViewById(R.id.loginPsdEt)).setText(server.DEMO_PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        // Login finishes LoginActivity after starting the next page, so once it is finishing the
        // started intent can be read.
        waitFor("main page started", () -> login.isFinishing());

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals("首页", bar.getItem(0).getText().toString());
        assertEquals("明细", bar.getItem(1).getText().toString());
        assertEquals("我的", bar.getItem(2).getText().toString());
        // The first tab is selected when the page opens.
        assertEquals(0, bar.getCurrentItemPosition());
    }

    @Test
    public void tabsShowTheirPagesAndBackTwiceLeaves() {
        loginDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the user info to mark the demo account as authorised; the third test shows an
        // account without that authorisation is moved away from 明细.
        waitFor("user info", UserInfoManager::isAuth);
        BottomBar bar = main.findViewById(R.id.bottomBar);

        bar.getItem(1).performClick();
        // Advances the main looper by 300 ms so the tab switch and its fragment change settle
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, bar.getCurrentItemPosition());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("BottomBar:1").isVisible());
        bar.getItem(2).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("BottomBar:2") instanceof MineNewFragment);

        // The first back press only shows the exit prompt and keeps the activity; the second one
        // finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void detailsTabWithoutMerchantMovesToMine() throws Exception {
        // A newly registered phone has no merchant authorisation, as the next assertion confirms.
        loginNewAccount("13900001111");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(UserInfoManager.isAuth());
        BottomBar bar = main.findViewById(R.id.bottomBar);

        bar.getItem(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The tap on 明细 (position 1) ends with 我的 (position 2) selected instead.
        assertEquals(2, bar.getCurrentItemPosition());
    }

    @Test
    public void typeExtraOpensTheMessageCentreOnThatList() {
        loginDemo();
        // With type 2 the main page starts the message centre right away and passes the same value
        // on.
        Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("type", 2)).setup();

        Intent msg = nextStarted();
        assertEquals(MsgNewActivity.class.getName(), msg.getComponent().getClassName());
        assertEquals(2, msg.getIntExtra("type", 0));
    }
}
