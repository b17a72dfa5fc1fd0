package com.quabevo.storymer.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;

/**
 * The app's own helpers. The ones it shares with cn.sun.sbaselib.utils.Utils are handed to that
 * class, so both give the same result.
 */
public class Utils {

    /**
     * Authority of the app's FileProvider; the manifest's provider must declare the same value.
     */
    public final static String FILEPROVIDER = "com.quabevo.storymer.fileprovider";

    /**
     * "" for null (or the text "null"), otherwise the value's text.
     */
    public static String isEmptySetValue(Object value) {
        return cn.sun.sbaselib.utils.Utils.isEmptySetValue(value);
    }

    /**
     * The value's text when it is a number, otherwise "0.00", so the result can always be parsed
     * as a double.
     */
    public static String isEmptySetDouble(Object value) {
        String s = cn.sun.sbaselib.utils.Utils.isEmptySetDouble(value);
        try {
            Double.parseDouble(s.trim());
            return s.trim();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * "0" for null or empty, otherwise the value's text.
     */
    public static String isEmptySetInt(Object value) {
        return cn.sun.sbaselib.utils.Utils.isEmptySetInt(value);
    }

    public static boolean checkListNotNull(Collection<?> list) {
        return cn.sun.sbaselib.utils.Utils.checkListNotNull(list);
    }

    public static boolean checkMapNotNull(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * Dismisses a dialog or pop-up that is showing; null-safe.
     */
    public static void dismiss(Object o) {
        cn.sun.sbaselib.utils.Utils.dismiss(o);
    }

    /**
     * Two decimals, half up: 9.005 gives "9.01", 3 gives "3.00".
     */
    public static String deciFormatTwo(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Exact decimal product, so 1000 * 0.6 gives 600.0 and not 600.0000000000001.
     */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Whether two card numbers are the same card. Spaces are ignored. When either is masked with
     * "*", only the digits before the first "*" and after the last "*" are compared, and the other
     * number must be long enough to hold them.
     */
    public static boolean isSameCard(String card, String other) {
        String a = card == null ? "" : card.replace(" ", "");
        String b = other == null ? "" : other.replace(" ", "");
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        if (!a.contains("*") && !b.contains("*")) {
            return a.equals(b);
        }
        if (a.contains("*") && b.contains("*")) {
            return a.equals(b);
        }
        String masked = a.contains("*") ? a : b;
        String plain = a.contains("*") ? b : a;
        String head = masked.substring(0, masked.indexOf('*'));
        String tail = masked.substring(masked.lastIndexOf('*') + 1);
        return plain.length() >= head.length() + tail.length()
                && plain.startsWith(head) && plain.endsWith(tail);
    }

    /**
     * Masks a card number, keeping the first four and last four characters: "6222021234567890"
     * gives "6222********7890". A value that is already masked, or has eight characters or fewer,
     * is returned unchanged; null gives "".
     */
    public static String replaceBank1(String bank) {
        if (bank == null) {
            return "";
        }
        String s = bank.replace(" ", "");
        if (s.contains("*") || s.length() <= 8) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, 4));
        for (int i = 4; i < s.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - 4)).toString();
    }

    /**
     * Shows only the last four characters: "6222021234567890" gives "**** **** **** 7890". A value
     * of four characters or fewer is shown as it is; null gives "".
     */
    public static String replaceBankLast(String bank) {
        if (bank == null) {
            return "";
        }
        String s = bank.replace(" ", "");
        if (s.length() <= 4) {
            return s;
        }
        return "**** **** **** " + s.substring(s.length() - 4);
    }

    /**
     * Removes the separators from a card expiry date: "12/25" gives "1225", "2025-12" gives
     * "202512". Null gives "".
     */
    public static String subSplit(String date) {
        if (date == null) {
            return "";
        }
        return date.replace("/", "").replace("-", "").replace(" ", "");
    }

    /**
     * Cuts text to at most length characters and adds "..." when something was cut. Null gives "".
     */
    public static String subText(String text, int length) {
        if (text == null) {
            return "";
        }
        if (length < 0 || text.length() <= length) {
            return text;
        }
        return text.substring(0, length) + "...";
    }

    /**
     * Tells the media store about a saved picture so it shows up in the gallery.
     */
    public static void updatePhoto(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
