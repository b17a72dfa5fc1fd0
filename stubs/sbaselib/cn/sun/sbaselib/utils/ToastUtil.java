/* Stand-in for the maker's base library cn.sun.sbaselib (not served): short toasts. */
package cn.sun.sbaselib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        if (context == null || msg == null || msg.isEmpty()) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) return;
        showToast(context, context.getString(resId));
    }
}
