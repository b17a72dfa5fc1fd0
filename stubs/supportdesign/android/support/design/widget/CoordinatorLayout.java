/* Stand-in for the Android support design library (android.support.design, not served): SmartRefreshLayout v2 is not jetified and checks whether its content sits in one of these; the app never uses it. */
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
