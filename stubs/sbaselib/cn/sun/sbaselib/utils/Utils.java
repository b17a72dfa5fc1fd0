/* Stand-in for the maker's base library cn.sun.sbaselib (not served): small static helpers. */
package cn.sun.sbaselib.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class Utils {
    private static long lastClick;

    public static String isEmptySetValue(Object value) {
        if (value == null) return "";
        String s = value.toString();
        return "null".equals(s) ? "" : s;
    }

    public static String isEmptySetDouble(Object value) {
        String s = isEmptySetValue(value);
        return s.isEmpty() ? "0.00" : s;
    }

    public static String isEmptySetDouble2(String value) {
        return getSetDouble2(value);
    }

    public static String isEmptySetInt(Object value) {
        String s = isEmptySetValue(value);
        return s.isEmpty() ? "0" : s;
    }

    /** two decimals, "0.00" when empty or not a number */
    public static String getSetDouble2(Object value) {
        try {
            return new BigDecimal(isEmptySetValue(value).trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean checkListNotNull(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /** true when called again within 500 ms of the last call that was let through (a clock that went back, as a new test's, starts afresh) */
    public static boolean isFastClick() {
        long now = android.os.SystemClock.uptimeMillis();
        if (lastClick != 0 && now >= lastClick && now - lastClick < 500) return true;
        lastClick = now;
        return false;
    }

    /** dismisses a dialog, pop-up or picker that is showing; null-safe */
    public static void dismiss(Object o) {
        if (o == null) return;
        if (o instanceof Dialog) {
            if (((Dialog) o).isShowing()) ((Dialog) o).dismiss();
        } else if (o instanceof PopupWindow) {
            if (((PopupWindow) o).isShowing()) ((PopupWindow) o).dismiss();
        } else if (o instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) o).dismissAllowingStateLoss();
        } else {
            try {
                Object showing = o.getClass().getMethod("isShowing").invoke(o);
                if (Boolean.TRUE.equals(showing)) o.getClass().getMethod("dismiss").invoke(o);
            } catch (Exception ignored) {
            }
        }
    }

    public static void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int calcStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getUniqueID(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (Exception ignored) {
        }
        return uri.getPath();
    }

    /** key=value pairs sorted by key and joined with '&amp;', empty values left out: the string that is signed */
    public static String getParamsSerializeString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static String getParamsSerializeStringOne(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null || e.getValue().toString().isEmpty()) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** a merchant name: 2 to 30 Chinese characters, letters, digits or brackets */
    public static boolean isMerchantName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z0-9()（）]{2,30}");
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
