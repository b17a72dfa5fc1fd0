package com.quabevo.storymer.module.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.module.login.activity.LoginActivity;
import com.quabevo.storymer.module.main.activity.MainActivity;

import cn.sun.sbaselib.widget.bottom.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After login the app opens the main page with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest extends BackendTestBase {

    @Test
    public void loginOpensMainPageWithThreeTabs() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginPhoneEt)).setText(server.DEMO_PHONE);
        ((EditText) login.findViewById(R.id.loginPsdEt)).setText(server.DEMO_PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor("main page started", () -> login.isFinishing());

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals("首页", bar.getItem(0).getText().toString());
        assertEquals("明细", bar.getItem(1).getText().toString());
        assertEquals("我的", bar.getItem(2).getText().toString());
        assertEquals(0, bar.getCurrentItemPosition());
    }
}
