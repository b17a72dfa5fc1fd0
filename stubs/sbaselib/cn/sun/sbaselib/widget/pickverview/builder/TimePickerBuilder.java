/* Stand-in for the maker's base library cn.sun.sbaselib (not served): collects the options of a TimePickerView and builds it. */
package cn.sun.sbaselib.widget.pickverview.builder;

import android.content.Context;

import java.util.Calendar;

import cn.sun.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener;
import cn.sun.sbaselib.widget.pickverview.listener.OnTimeSelectListener;
import cn.sun.sbaselib.widget.pickverview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final TimePickerView.Options options = new TimePickerView.Options();

    /** a listener that also implements OnTimeSelectChangeListener gets the change calls too */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        options.selectListener = listener;
        if (listener instanceof OnTimeSelectChangeListener) options.changeListener = (OnTimeSelectChangeListener) listener;
    }

    /** which of year, month, day, hour, minute, second are shown */
    public TimePickerBuilder setType(boolean[] type) {
        if (type != null && type.length == 6) options.type = type.clone();
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** kept for the call chain; the stand-in does not shift its columns */
    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        options.start = start;
        options.end = end;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        options.title = title;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        options.submitText = text;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        options.titleBgColor = color;
        return this;
    }

    /** kept for the call chain; the stand-in uses the platform's wheel text size */
    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    /** kept for the call chain; the stand-in uses the platform's wheel spacing */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /** kept for the call chain; the stand-in uses the platform's dividers */
    public TimePickerBuilder setDividerColor(int color) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    /** kept for the call chain; the stand-in always writes the label after each wheel value ("2024年") */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    /** shows a "按日 / 按月" switch: by month hides the day wheel (TimePickerView.isCheckDay() tells which) */
    public TimePickerBuilder setSelectedDateOrMonth(boolean show) {
        options.dateOrMonth = show;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        options.changeListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, options);
    }
}
