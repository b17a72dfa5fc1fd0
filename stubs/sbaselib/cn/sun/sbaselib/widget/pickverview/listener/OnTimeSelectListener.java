/* Stand-in for the maker's base library cn.sun.sbaselib (not served): called with the chosen date when the time picker is submitted. */
package cn.sun.sbaselib.widget.pickverview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the submit button */
    void onTimeSelect(Date date, View v);
}
