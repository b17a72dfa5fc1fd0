/* Stand-in for the maker's base library cn.sun.sbaselib (not served): log helpers over android.util.Log. */
package cn.sun.sbaselib.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "sbaselib";

    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void i(CharSequence msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void i(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void e(Object msg) {
        if (msg instanceof Throwable) Log.e(TAG, "error", (Throwable) msg);
        else Log.e(TAG, String.valueOf(msg));
    }
}
