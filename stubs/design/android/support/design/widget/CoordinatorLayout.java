/* Stand-in for the support design library's CoordinatorLayout (com.android.support:design, not served): SmartRefreshLayout's DesignUtil checks views against it. */
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
