package com.quabevo.storymer.utils;

/**
 * Text checks usable without android.text.TextUtils (same result).
 */
public class TextUtils {

    /**
     * True for null or a text of length 0.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
