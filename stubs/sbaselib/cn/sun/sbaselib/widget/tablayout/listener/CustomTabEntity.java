/* Stand-in for the maker's base library cn.sun.sbaselib (not served): one tab of a CommonTabLayout (title and icons). */
package cn.sun.sbaselib.widget.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
