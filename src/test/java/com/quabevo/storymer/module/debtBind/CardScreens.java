package com.quabevo.storymer.module.debtBind;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabevo.storymer.BackendTestBase;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.retrofit.ApiServiceManager;
import com.quabevo.storymer.retrofit.HttpManager;
import com.quabevo.storymer.retrofit.RequestBodyUtils;

import java.time.Duration;
import java.util.HashMap;

/** Helpers the card tests share: the logged-in merchant's user info, finding shown texts. */
public final class CardScreens {
    private CardScreens() {
    }

    /** what the app stores after merchant/get_info (the home page loads it after login), with the screens' token header */
    public static void loadUserInfo() {
        HttpManager.initParams(RequestBodyUtils.getInstance().getHeadersToken());
        UserInfoManager.saveInfo(ApiServiceManager.createApiRequestService()
                .getUserInfo(RequestBodyUtils.getInstance().getParams(new HashMap<>())).blockingFirst().getData());
    }

    public static View findText(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text);
    }

    /** the shown TextView whose text is exactly text, or null */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no shown text " + text);
        tap(v);
    }

    /**
     * a user's tap: a moment after the last one (taps are debounced), then what it posted runs.
     * ButterKnife re-enables its debounced clicks by a message on the main looper; a message a former
     * test left behind is dropped with that test's looper, so its static flag is set as that message would.
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        BackendTestBase.allowDebouncedClick();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
