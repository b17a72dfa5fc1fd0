/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a row of equal-width text tabs (optional icon on top) with the current one highlighted. */
package cn.sun.sbaselib.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.sun.sbaselib.widget.tablayout.listener.CustomTabEntity;
import cn.sun.sbaselib.widget.tablayout.listener.OnTabSelectListener;

public class CommonTabLayout extends LinearLayout {
    static final int COLOR_SELECTED = 0xFF4E7BF5;
    static final int COLOR_UNSELECTED = 0xFF8C8C8C;

    private final Paint indicator = new Paint();
    private final ArrayList<CustomTabEntity> entities = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicator.setColor(COLOR_SELECTED);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        entities.clear();
        if (tabs != null) entities.addAll(tabs);
        removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(entities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= entities.size()) currentTab = 0;
        updateTabs();
    }

    /** tabs with titles only */
    public void setTabData(String[] titles) {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        if (titles != null) {
            for (final String title : titles) {
                tabs.add(new CustomTabEntity() {
                    @Override public String getTabTitle() { return title; }

                    @Override public int getTabSelectedIcon() { return 0; }

                    @Override public int getTabUnselectedIcon() { return 0; }
                });
            }
        }
        setTabData(tabs);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** selects a tab without calling the listener */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= getChildCount()) return;
        currentTab = position;
        updateTabs();
    }

    public int getTabCount() {
        return getChildCount();
    }

    /** the TextView of a tab */
    public TextView getTitleView(int position) {
        return (TextView) getChildAt(position);
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) listener.onTabReselect(position);
            return;
        }
        setCurrentTab(position);
        if (listener != null) listener.onTabSelect(position);
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            int icon = selected ? entities.get(i).getTabSelectedIcon() : entities.get(i).getTabUnselectedIcon();
            setTopIcon(tab, icon);
        }
        invalidate();
    }

    static void setTopIcon(TextView tab, int icon) {
        try {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        } catch (RuntimeException e) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab == null) return;
        float h = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), indicator);
    }
}
