package com.quabevo.storymer.module.scanPay;

import java.lang.reflect.Field;

/**
 * Static click guards outlive a test in the same JVM: ButterKnife's debouncing stays off when a
 * test ends before its re-enable runs, and sbaselib's fast-click guard keeps a time from a clock
 * that starts over in the next test. Each test starts with both as a fresh app has them.
 */
public final class FreshClicks {
    private FreshClicks() {
    }

    public static void reset() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field last = cn.sun.sbaselib.utils.Utils.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
