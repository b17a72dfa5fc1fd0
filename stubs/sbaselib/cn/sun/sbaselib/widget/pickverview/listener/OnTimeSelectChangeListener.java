/* Stand-in for the maker's base library cn.sun.sbaselib (not served): called whenever the time picker's wheels change the date. */
package cn.sun.sbaselib.widget.pickverview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
