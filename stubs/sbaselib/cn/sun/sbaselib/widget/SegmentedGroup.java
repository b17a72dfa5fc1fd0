/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a horizontal RadioGroup of segment buttons. */
package cn.sun.sbaselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SegmentedGroup extends RadioGroup {
    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) setOrientation(HORIZONTAL);
    }
}
