/* Stand-in for the support design library's CoordinatorLayout (not served): SmartRefreshLayout 2.0.6 (DesignUtil) checks its content against it; the app uses none. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
