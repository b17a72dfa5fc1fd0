/*
 * Robolectric tests of the start flow, driven by two pieces of shared state: the "SP_FIRST" flag
 * in Cfsp and entries in ManagerFactory's cache. On a first start SplashActivity shows the
 * agreement dialog. Accepting clears SP_FIRST, waits for startup data to be cached under "SPLASH"
 * and, after a delay, opens GuideActivity. Cancelling ends the splash. The guide writes its
 * "KT_GUIDE" entry before opening login. Tests that skip these steps write that state first.
 * Delayed navigation only runs once the main looper's clock is moved 1500 ms forward.
 */
package com.quabevo.storymer.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.database.manager.ManagerFactory;
import com.quabevo.storymer.manager.UserLoginManager;
import com.quabevo.storymer.module.login.activity.LoginActivity;
import com.quabevo.storymer.module.main.activity.MainActivity;
import com.quabevo.storymer.module.splash.activity.GuideActivity;
import com.quabevo.storymer.module.splash.activity.SplashActivity;

import java.time.Duration;

import cn.sun.sbaselib.utils.Cfsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new user's first start: agreement, guide, login. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends BackendTestBase {

    @Test
    public void agreementThenGuideOnFirstStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog is added during setup() under the tag "agreementDialog", so it can be looked
        // up straight away without idling.
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("agreementDialog");
        assertNotNull("agreement shown", dialog);

        // upgradeSureBtn is the accept button.
        dialog.getView().findViewById(R.id.upgradeSureBtn).performClick();
        // The default passed is true, so reading false proves that accepting stored false.
        assertFalse(Cfsp.getInstance().getBoolean("SP_FIRST", true));
        // Navigation follows the startup request, so the test waits for a non-empty "SPLASH" cache
        // value before moving the clock.
        waitFor("init cached", () -> !ManagerFactory.getInstance().getCacheInfoManager().queryValue("SPLASH").isEmpty());
        // Robolectric's main looper runs delayed posts only when its clock advances, so moving it
        // 1500 ms lets the delayed move to the guide fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closingTheAgreementEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("agreementDialog");

        // upgradeCancleBtn is the dialog's cancel button.
        dialog.getView().findViewById(R.id.upgradeCancleBtn).performClick();

        assertTrue(splash.isFinishing());
        // The value still reads true (the default), so cancelling stored no false and the next
        // start shows the agreement again.
        assertTrue(Cfsp.getInstance().getBoolean("SP_FIRST", true));
    }

    @Test
    public void tapOutsideTheAgreementKeepsItOpen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("agreementDialog");

        // A touch outside the window is sent straight to the dialog; idling the looper afterwards
        // lets any dismissal it caused take effect before the checks.
        dialog.getDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The null check comes first because a dismissed DialogFragment may have no dialog left.
        assertTrue("agreement still asks", dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void guideIsSeenOnceThenLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.guideBtn).performClick();

        // The guide stores the key "KT_GUIDE" with itself as its value.
        assertEquals("KT_GUIDE", ManagerFactory.getInstance().getCacheInfoManager().queryValue("KT_GUIDE"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterStartsOpenLoginOrTheMainPage() {
        // Writing the first-start flag and the guide entry up front makes the splash skip both the
        // agreement and the guide.
        Cfsp.getInstance().putBoolean("SP_FIRST", false);
        ManagerFactory.getInstance().getCacheInfoManager().saveOrUpdate("KT_GUIDE", "KT_GUIDE");

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login is opened with FLAG_ACTIVITY_CLEAR_TASK, so back from login cannot return to the
        // splash.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The same splash route, once the demo account is logged in, leads to MainActivity
        // instead.
        loginDemo();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginChecksFieldsThenShowsBackendMessageThenKeepsToken() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.loginPhoneEt);
        EditText psd = login.findViewById(R.id.loginPsdEt);

        // With only the phone filled in, the password check fires before any request is made.
        phone.setText(server.DEMO_PHONE);
        login.findViewById(R.id.loginBtn).performClick();
        waitForToast("请输入密码");

        // A wrong password reaches the backend; its error message is shown as a toast and no login
        // is stored.
        psd.setText("000000");
        login.findViewById(R.id.loginBtn).performClick();
        waitForToast("账号或密码错误");
        assertFalse(UserLoginManager.isLogin());

        psd.setText(server.DEMO_PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        // Login completes asynchronously, so the test polls isLogin.
        waitFor("logged in", UserLoginManager::isLogin);
        // After a successful login the phone number is kept in Cfsp under "SUN_CFSP_PHONE".
        assertEquals(server.DEMO_PHONE, Cfsp.getInstance().getString("SUN_CFSP_PHONE"));
    }
}
