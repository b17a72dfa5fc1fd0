/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a bottom dialog with three columns (province / city / county) and cancel / submit. */
package cn.sun.sbaselib.widget.address.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.sun.sbaselib.widget.address.entity.City;
import cn.sun.sbaselib.widget.address.entity.County;
import cn.sun.sbaselib.widget.address.entity.Province;

public class AddressPicker {

    public interface OnAddressPickListener {
        /** county is null only when the chosen city has no counties */
        void onAddressPicked(Province province, City city, County county);
    }

    public static final String CANCEL_TEXT = "取消";
    public static final String SUBMIT_TEXT = "确定";
    private static final int COLOR_SELECTED = 0xFF4E7BF5;
    private static final int COLOR_NORMAL = 0xFF212121;

    private final Activity activity;
    private final ArrayList<Province> provinces;
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView submitView;
    private final LinearLayout[] columns = new LinearLayout[3];
    private final int[] selected = new int[3];
    private int height;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? new ArrayList<>() : provinces;
        float d = activity.getResources().getDisplayMetrics().density;
        height = (int) (300 * d);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * d);
        cancelView = barText(CANCEL_TEXT, pad);
        titleView = barText("", pad);
        titleView.setGravity(Gravity.CENTER);
        submitView = barText(SUBMIT_TEXT, pad);
        submitView.setTextColor(COLOR_SELECTED);
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * d)));

        LinearLayout body = new LinearLayout(activity);
        for (int i = 0; i < 3; i++) {
            columns[i] = new LinearLayout(activity);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            ScrollView scroll = new ScrollView(activity);
            scroll.addView(columns[i]);
            body.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancelView.setOnClickListener(v -> dialog.dismiss());
        submitView.setOnClickListener(v -> submit());
        refresh();
    }

    private TextView barText(String text, int pad) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    /** preselects by name; a name that is not found leaves that column (and the ones after it) at the first entry */
    public void setSelectedItem(String province, String city, String county) {
        selected[0] = selected[1] = selected[2] = 0;
        String[] names = {province, city, county};
        for (int col = 0; col < 3; col++) {
            List<?> list = col == 0 ? provinces : col == 1 ? cities() : counties();
            int index = indexOf(list, names[col]);
            if (index < 0) break;
            selected[col] = index;
        }
        refresh();
    }

    /** height of the dialog in px */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** selects a row of a column (0 province, 1 city, 2 county) as a click on it does */
    public void select(int column, int index) {
        selected[column] = index;
        for (int c = column + 1; c < 3; c++) selected[c] = 0;
        refresh();
    }

    /** dismisses and reports the current selection (the submit button) */
    public void submit() {
        dialog.dismiss();
        if (listener == null || provinces.isEmpty()) return;
        List<City> cities = cities();
        List<County> counties = counties();
        listener.onAddressPicked(provinces.get(selected[0]),
                cities.isEmpty() ? null : cities.get(selected[1]),
                counties.isEmpty() ? null : counties.get(selected[2]));
    }

    public Dialog getDialog() {
        return dialog;
    }

    private List<City> cities() {
        return provinces.isEmpty() ? Collections.<City>emptyList() : provinces.get(selected[0]).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? Collections.<County>emptyList() : cities.get(selected[1]).getCounties();
    }

    private static int indexOf(List<?> list, String name) {
        for (int i = 0; i < list.size(); i++) if (String.valueOf(list.get(i)).equals(name)) return i;
        return -1;
    }

    private void refresh() {
        List<?>[] lists = {provinces, cities(), counties()};
        float d = activity.getResources().getDisplayMetrics().density;
        for (int col = 0; col < 3; col++) {
            columns[col].removeAllViews();
            for (int i = 0; i < lists[col].size(); i++) {
                final int column = col;
                final int index = i;
                TextView row = new TextView(activity);
                row.setText(String.valueOf(lists[col].get(i)));
                row.setTextSize(15);
                row.setGravity(Gravity.CENTER);
                row.setTextColor(i == selected[col] ? COLOR_SELECTED : COLOR_NORMAL);
                row.setOnClickListener(v -> select(column, index));
                columns[col].addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * d)));
            }
        }
    }
}
