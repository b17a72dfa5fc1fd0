/*
 * Drives the password-change flow against the test backend. The 我的 tab's change-password row opens
 * ForgetActivity, whose three steps are swapped into the forgetFl container: phone and SMS code,
 * the new password twice, then a finish page. One test checks that a wrong code keeps step one and
 * leaves the stored password alone. The other changes the password to 654321, then shows that the
 * next login refuses the old password and reaches the main page with the new one.
 */
package com.quabevo.storymer.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.module.login.activity.ForgetActivity;
import com.quabevo.storymer.module.login.activity.LoginActivity;
import com.quabevo.storymer.module.login.fragment.ForgetOneFragment;
import com.quabevo.storymer.module.login.fragment.ForgetThreeFragment;
import com.quabevo.storymer.module.login.fragment.ForgetTwoFragment;
import com.quabevo.storymer.module.main.activity.MainActivity;
import com.quabevo.storymer.module.mine.fragment.MineNewFragment;
import com.quabevo.storymer.server.BackendServer;

import cn.sun.sbaselib.widget.bottom.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 修改密码 from the 我的 page: SMS code, new password, then login needs the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPsdTest extends BackendTestBase {
    /**
     * The demo account; both tests read or change this phone's password on the backend.
     */
    private static final String PHONE = BackendServer.DEMO_PHONE;

    /** the 我的 page's 修改密码 row opens the flow */
    private ForgetActivity openFromMinePage() {
        loginDemo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).getItem(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The 我的 tab sits at position 2 and is registered under tag BottomBar:2; its POS child
        // page holds the change-password row.
        View pos = ((MineNewFragment) main.getSupportFragmentManager().findFragmentByTag("BottomBar:2")).getPosFragment().getView();
        // The merchant number from the backend appearing on the POS page marks that the page has
        // its user info before the row is tapped.
        waitFor("POS merchant", () -> "商户号:M86200001002".equals(((TextView) pos.findViewById(R.id.phoneTv)).getText().toString()));
        nextStarted();
        pos.findViewById(R.id.mineChangePsdCl).performClick();
        // The flow is built from the intent the row's click started, so its extras are the ones
        // the app sent.
        return Robolectric.buildActivity(ForgetActivity.class, waitForStarted()).setup().get();
    }

    private static void type(ForgetActivity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void wrongCodeShowsTheBackendMessageAndStaysOnStepOne() {
        ForgetActivity page = openFromMinePage();
        type(page, R.id.forgetPhoneEt, PHONE);
        page.findViewById(R.id.forgetGetCodeTv).performClick();
        waitForToast("验证码已发送");
        // Picks a code certain to differ from the one the backend sent: if the backend sent 000000
        // the test types 111111, otherwise it types 000000.
        String wrong = server.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        type(page, R.id.forgetCodeEt, wrong);
        page.findViewById(R.id.forgetNextBtn).performClick();
        waitForToast("验证码错误");
        // Still on step one, and the backend still holds the demo password, so a rejected code
        // changes nothing.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.forgetFl) instanceof ForgetOneFragment);
        assertEquals(BackendServer.DEMO_PASSWORD, server.password(PHONE));
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() {
        ForgetActivity page = openFromMinePage();
        // Opened from 我的, the shared screen carries the 修改密码 title.
        assertEquals("修改密码", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        type(page, R.id.forgetPhoneEt, PHONE);
        page.findViewById(R.id.forgetGetCodeTv).performClick();
        waitForToast("验证码已发送");
        type(page, R.id.forgetCodeEt, server.smsCode(PHONE));
        page.findViewById(R.id.forgetNextBtn).performClick();
        // Each step replaces the fragment in forgetFl, so the current step is read from whichever
        // fragment sits there.
        waitFor("step two", () -> page.getSupportFragmentManager().findFragmentById(R.id.forgetFl) instanceof ForgetTwoFragment);

        type(page, R.id.forgetPsdEt, "654321");
        type(page, R.id.forgetPsdAgainEt, "654321");
        page.findViewById(R.id.forgetSureBtn).performClick();
        waitFor("step three", () -> page.getSupportFragmentManager().findFragmentById(R.id.forgetFl) instanceof ForgetThreeFragment);
        // By the time step three shows, the backend already stores the new password.
        assertEquals("654321", server.password(PHONE));

        page.findViewById(R.id.forgetLoginBtn).performClick();
        Intent loginIntent = nextStarted();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // The finish page's login button both starts LoginActivity and finishes the flow.
        assertTrue(page.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.loginPhoneEt)).setText(PHONE);
        ((EditText) login.findViewById(R.id.loginPsdEt)).setText(BackendServer.DEMO_PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        // The demo password is now refused.
        waitForToast("账号或密码错误");
        ((EditText) login.findViewById(R.id.loginPsdEt)).setText("654321");
        login.findViewById(R.id.loginBtn).performClick();
        // Reads started intents until one targets MainActivity; a null result means nothing has
        // started yet, so the wait goes on.
        waitFor("main page", () -> {
            Intent next = nextStarted();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
