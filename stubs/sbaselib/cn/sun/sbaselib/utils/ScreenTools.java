/* Stand-in for the maker's base library cn.sun.sbaselib (not served): dp/px conversions and screen size. */
package cn.sun.sbaselib.utils;

import android.content.Context;

public class ScreenTools {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
