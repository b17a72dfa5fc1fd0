/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a bottom row of BottomBarTabs that shows one of the given fragments at a time. */
package cn.sun.sbaselib.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    public interface OnTabSelectedListener {
        /** the shown tab changed; fromUser is true for a tab click, false for setCurrentItem */
        void onTabSelected(int position, int prePosition, boolean fromUser);

        default void onTabUnselected(int position) {
        }

        default void onTabReselected(int position, boolean fromUser) {
        }
    }

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabSelectedListener listener;
    private int currentPosition = -1;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        final int position = tabs.size();
        tab.setTabPosition(position);
        tab.setOnClickListener(v -> select(position, true));
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    /** adds every fragment (hidden) to the container; the current one is shown */
    public void setDatas(FragmentManager manager, int containerId, List<Fragment> list) {
        fragmentManager = manager;
        fragments.clear();
        if (list != null) fragments.addAll(list);
        FragmentTransaction ft = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f == null) continue;
            if (!f.isAdded()) ft.add(containerId, f, "BottomBar:" + i);
            if (i == currentPosition) ft.show(f); else ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }

    /** switches to a tab as if it were chosen in code (listener gets fromUser = false) */
    public void setCurrentItem(int position) {
        select(position, false);
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public BottomBarTab getItem(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int position, boolean fromUser) {
        if (position < 0 || position >= tabs.size()) return;
        if (position == currentPosition) {
            if (listener != null) listener.onTabReselected(position, fromUser);
            return;
        }
        int pre = currentPosition;
        currentPosition = position;
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setSelected(i == position);
        showFragment(position);
        if (listener != null) {
            if (pre >= 0) listener.onTabUnselected(pre);
            listener.onTabSelected(position, pre, fromUser);
        }
    }

    private void showFragment(int position) {
        if (fragmentManager == null || fragments.isEmpty()) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f == null) continue;
            if (i == position) ft.show(f); else ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }
}
