package com.quabevo.storymer.module.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabevo.storymer.BackendTestBase;

import java.time.Duration;

/** Looks up views of a screen by their shown text or type. */
final class Views {
    private Views() {
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the first visible TextView under root showing exactly this text, or null */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** every shown text under root, for failure messages */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView) out.append(((TextView) root).getText()).append(root.getVisibility() == View.VISIBLE ? "|" : "(hidden)|");
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.append(texts(g.getChildAt(i)));
        }
        return out.toString();
    }

    /** the first view of a type under root, or null */
    static <T extends View> T ofType(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = ofType(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * taps a view bound by ButterKnife: its debounce flag is static and is set back only by a
     * posted task, which an earlier test's looper may have dropped
     */
    static void tap(View v) {
        BackendTestBase.allowDebouncedClick();
        v.performClick();
    }

    /** lets the app's fast-click guard pass the next tap (its last-tap time is static, so it outlives a test's clock) */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        BackendTestBase.forgetLastClick();
    }
}
