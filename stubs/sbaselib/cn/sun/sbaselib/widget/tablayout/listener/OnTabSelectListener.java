/* Stand-in for the maker's base library cn.sun.sbaselib (not served): tab click callbacks of the tab layouts. */
package cn.sun.sbaselib.widget.tablayout.listener;

public interface OnTabSelectListener {
    /** a tab other than the current one was clicked */
    void onTabSelect(int position);

    /** the current tab was clicked again */
    void onTabReselect(int position);
}
