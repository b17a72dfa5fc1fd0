/*
 * Covers the message centre and its notification switches for the demo merchant, checking the
 * screen's lists against the server's unread counts per type. openCentre routes with a type, takes
 * the started intent and builds MsgNewActivity. list gets a tab's RecyclerView through the pager's
 * adapter. Badge subscribes to MsgBean on the default EventBus and keeps the last message_count,
 * which lets the first test follow the unread count the app posts as tabs are read.
 */
package com.quabevo.storymer.module.mineMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.bean.MsgBean;
import com.quabevo.storymer.module.mineMsg.activity.MsgManagerActivity;
import com.quabevo.storymer.module.mineMsg.activity.MsgNewActivity;

import cn.sun.sbaselib.widget.switchbutton.SwitchButton;
import cn.sun.sbaselib.widget.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The demo merchant's message centre (3 system, 2 income, 1 points message; 4 unread). */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends BackendTestBase {

    /** stands where the home badge listens */
    public static class Badge {
        /**
         * The count starts at -1 so that "no event yet" is told apart from zero. It is volatile
         * because the event's thread is not fixed, while the wait reads it on the test thread.
         */
        volatile int count = -1;

        @Subscribe
        public void onMessageEvent(MsgBean event) {
            // Each event overwrites the count, so only the latest one counts.
            count = event.message_count;
        }
    }

    private MsgNewActivity openCentre(int type) {
        loginDemo();
        RouterUtils.getInstance().launchMsg(type);
        Intent intent = waitForStarted();
        assertEquals(MsgNewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MsgNewActivity.class, intent).setup().get();
    }

    private static RecyclerView list(MsgNewActivity centre, int tab) {
        ViewPager pager = centre.findViewById(R.id.viewPager);
        // getItem is called directly, so this relies on it returning the fragment the pager
        // attached; a new instance would have no view here.
        Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return f.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void centreOpensOnSystemMessagesAndReadingLowersTheBadge() {
        Badge badge = new Badge();
        // The default EventBus is process-wide, so the subscriber is removed in finally; a left
        // registration would still receive events in later tests.
        EventBus.getDefault().register(badge);
        try {
            // The 4 unread messages are 2 system, 1 income and 1 points. After the system tab is
            // read the badge is 4 − 2 = 2, and after the points tab it is 1.
            assertEquals(4, server.unreadMessages(null));
            MsgNewActivity centre = openCentre(0);
            assertEquals(0, ((ViewPager) centre.findViewById(R.id.viewPager)).getCurrentItem());
            waitFor("system messages", () -> list(centre, 0).getAdapter().getItemCount() == 3);
            waitFor("badge", () -> badge.count == 2);
            assertEquals(0, server.unreadMessages("1"));

            ((CommonTabLayout) centre.findViewById(R.id.xTabLayout)).getTitleView(2).performClick();
            waitFor("points messages", () -> list(centre, 2).getAdapter().getItemCount() == 1);
            waitFor("badge after points", () -> badge.count == 1);
        } finally {
            EventBus.getDefault().unregister(badge);
        }
    }

    @Test
    public void typeTwoOpensOnIncomeMessages() {
        MsgNewActivity centre = openCentre(2);
        // Route type 2 opens page and tab 1, the income list.
        assertEquals(1, ((ViewPager) centre.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, ((CommonTabLayout) centre.findViewById(R.id.xTabLayout)).getCurrentTab());
        waitFor("income messages", () -> list(centre, 1).getAdapter().getItemCount() == 2);
        // Only income messages are marked read, so the 2 unread system messages remain.
        waitFor("income read", () -> server.unreadMessages("2") == 0);
        assertEquals(2, server.unreadMessages("1"));
    }

    @Test
    public void aSwitchIsSentAndKept() {
        loginDemo();
        RouterUtils.getInstance().launchMsgManager();
        Intent intent = waitForStarted();
        MsgManagerActivity manager = Robolectric.buildActivity(MsgManagerActivity.class, intent).setup().get();
        SwitchButton income = manager.findViewById(R.id.incomeSb);
        // The switches fill from the server, and the income switch is checked once they have
        // loaded.
        waitFor("switches", income::isChecked);

        income.performClick();
        waitForToast("已关闭");

        // A second activity built from the same intent loads the switches again, so income being
        // off shows the click's result was stored.
        MsgManagerActivity again = Robolectric.buildActivity(MsgManagerActivity.class, intent).setup().get();
        SwitchButton system = again.findViewById(R.id.systemSb);
        waitFor("switches again", system::isChecked);
        assertFalse(((SwitchButton) again.findViewById(R.id.incomeSb)).isChecked());
        // The looper is idled and the system switch checked again, so no posted work turns it off
        // later.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(system.isChecked());
    }
}
