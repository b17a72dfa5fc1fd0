/* Stand-in for the maker's base library cn.sun.sbaselib (not served): shows an unread-count badge on a TextView. */
package cn.sun.sbaselib.widget.tablayout;

import android.view.View;
import android.widget.TextView;

public class UnreadMsgUtils {
    /** hides the badge for count <= 0, else shows the count ("99+" above 99); size is the badge height in dp */
    public static void show(TextView badge, int count, int size) {
        if (badge == null) return;
        if (count <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        float density = badge.getResources().getDisplayMetrics().density;
        badge.setMinWidth((int) (size * density));
        badge.setMinHeight((int) (size * density));
    }
}
