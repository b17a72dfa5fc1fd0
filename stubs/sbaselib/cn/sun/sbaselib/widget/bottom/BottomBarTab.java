/* Stand-in for the maker's base library cn.sun.sbaselib (not served): one tab of a BottomBar — a TextView with the title and the icon on top. */
package cn.sun.sbaselib.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarTab extends TextView {
    static final int COLOR_SELECTED = 0xFF4E7BF5;
    static final int COLOR_UNSELECTED = 0xFF8C8C8C;

    private int tabPosition = -1;

    public BottomBarTab(Context context) {
        this(context, null);
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(11);
        setTextColor(COLOR_UNSELECTED);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    /** icon: a drawable (usually a selector on the selected state); title: the text under it */
    public BottomBarTab(Context context, int icon, String title) {
        this(context, null);
        setText(title);
        if (icon != 0) {
            try {
                setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            } catch (RuntimeException ignored) {
                // the drawable is not in this build: the tab shows its text only
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
    }

    public int getTabPosition() {
        return tabPosition;
    }

    void setTabPosition(int position) {
        tabPosition = position;
    }
}
