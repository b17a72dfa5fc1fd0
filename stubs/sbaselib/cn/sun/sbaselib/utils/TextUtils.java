/* Stand-in for the maker's base library cn.sun.sbaselib (not served): text checks and a two-part styled text. */
package cn.sun.sbaselib.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * text1 then text2, each with its own size and colour. Sizes are in pixels (callers pass
     * ScreenTools.dip2px(..) results).
     */
    public static SpannableStringBuilder setTwoColors(String text1, int size1, int color1, String text2, int size2, int color2) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, text1, size1, color1);
        append(sb, text2, size2, color2);
        return sb;
    }

    private static void append(SpannableStringBuilder sb, String text, int size, int color) {
        if (text == null || text.isEmpty()) return;
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new AbsoluteSizeSpan(size), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
