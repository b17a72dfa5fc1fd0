/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a bottom dialog with number wheels for the date (optionally by day or by month) and cancel / submit. */
package cn.sun.sbaselib.widget.pickverview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import cn.sun.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener;
import cn.sun.sbaselib.widget.pickverview.listener.OnTimeSelectListener;

public class TimePickerView extends Dialog {

    /** what TimePickerBuilder collects */
    public static class Options {
        public OnTimeSelectListener selectListener;
        public OnTimeSelectChangeListener changeListener;
        public boolean[] type = {true, true, true, false, false, false};
        public String[] labels = {"", "", "", "", "", ""};
        public Calendar date;
        public Calendar start;
        public Calendar end;
        public String title = "";
        public String submitText = "确定";
        public int submitColor = 0xFF4E7BF5;
        public int cancelColor = 0xFF8C8C8C;
        public int titleBgColor = Color.WHITE;
        public boolean outSideCancelable = true;
        public boolean dateOrMonth;
    }

    public static final String CANCEL_TEXT = "取消";
    public static final String BY_DAY_TEXT = "按日";
    public static final String BY_MONTH_TEXT = "按月";

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DAY = 2;

    private final Options options;
    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final TextView submitView;
    private TextView byDayView;
    private TextView byMonthView;
    private boolean checkDay;

    public TimePickerView(Context context, Options options) {
        super(context);
        this.options = options;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);
        checkDay = options.type[DAY];

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancelView = text(CANCEL_TEXT, options.cancelColor, pad);
        cancelView.setOnClickListener(v -> dismiss());
        TextView titleView = text(options.title, 0xFF212121, pad);
        titleView.setGravity(Gravity.CENTER);
        submitView = text(options.submitText, options.submitColor, pad);
        submitView.setOnClickListener(v -> submit());
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * d)));

        if (options.dateOrMonth) {
            LinearLayout modes = new LinearLayout(context);
            modes.setGravity(Gravity.CENTER);
            byDayView = text(BY_DAY_TEXT, 0, pad);
            byMonthView = text(BY_MONTH_TEXT, 0, pad);
            byDayView.setOnClickListener(v -> setCheckDay(true));
            byMonthView.setOnClickListener(v -> setCheckDay(false));
            modes.addView(byDayView);
            modes.addView(byMonthView);
            root.addView(modes, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * d)));
        }

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            final int column = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            final String label = options.labels[i] == null ? "" : options.labels[i];
            wheel.setFormatter(value -> value + label);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(column, newVal));
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);
        setContentView(root);
        setCanceledOnTouchOutside(options.outSideCancelable);

        if (options.date != null) current.setTimeInMillis(options.date.getTimeInMillis());
        clamp();
        updateWheels();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView text(String s, int color, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(15);
        if (color != 0) tv.setTextColor(color);
        tv.setPadding(pad, 0, pad, 0);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** moves the wheels to this date (kept inside the range) */
    public void setDate(Calendar date) {
        if (date == null) return;
        current.setTimeInMillis(date.getTimeInMillis());
        clamp();
        updateWheels();
    }

    /** a copy of the date the wheels show */
    public Calendar getDate() {
        return (Calendar) current.clone();
    }

    /** true when picking by day, false when picking by month ("按月") */
    public boolean isCheckDay() {
        return checkDay;
    }

    public void setCheckDay(boolean checkDay) {
        this.checkDay = checkDay;
        updateWheels();
    }

    /** the submit button: reports the date to OnTimeSelectListener (v = the submit view), then dismisses */
    public void submit() {
        if (options.selectListener != null) options.selectListener.onTimeSelect(current.getTime(), submitView);
        if (isShowing()) dismiss();
    }

    public View getSubmitView() {
        return submitView;
    }

    private void onWheel(int column, int value) {
        if (column == 1) value -= 1;
        if (column == DAY) {
            current.set(Calendar.DAY_OF_MONTH, value);
        } else {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[column], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        updateWheels();
        if (options.changeListener != null) options.changeListener.onTimeSelectChanged(current.getTime());
    }

    private void clamp() {
        if (options.start != null && current.before(options.start)) current.setTimeInMillis(options.start.getTimeInMillis());
        if (options.end != null && current.after(options.end)) current.setTimeInMillis(options.end.getTimeInMillis());
    }

    private void updateWheels() {
        int minYear = options.start != null ? options.start.get(Calendar.YEAR) : 1900;
        int maxYear = options.end != null ? options.end.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, current.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            boolean shown = options.type[i] && (i != DAY || checkDay);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setMinValue(Math.min(ranges[i][0], wheel.getMaxValue()));
            wheel.setMaxValue(ranges[i][1]);
            wheel.setMinValue(ranges[i][0]);
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(value);
        }
        if (byDayView != null) {
            byDayView.setTextColor(checkDay ? options.submitColor : options.cancelColor);
            byMonthView.setTextColor(checkDay ? options.cancelColor : options.submitColor);
        }
    }
}
