/* Stand-in for the design support library (not served; Jetifier would map it to material, which the app does not use): only what SmartRefreshLayout's DesignUtil checks for, so its classes link on the JVM. */
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
