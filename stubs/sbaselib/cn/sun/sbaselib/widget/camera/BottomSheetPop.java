/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a bottom action sheet (a Dialog with one row per item and a cancel row). */
package cn.sun.sbaselib.widget.camera;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetPop {

    public enum SheetItemColor {
        Blue(0xFF037BFF), Red(0xFFFD4A2E), Black(0xFF212121);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        /** which: 1-based index of the item in the order of addSheetItem */
        void onClick(int which);
    }

    public interface OnSheetCancelListener {
        void onCancel();
    }

    /** text of the cancel row */
    public static final String CANCEL_TEXT = "取消";

    private final Context context;
    private final List<TextView> items = new ArrayList<>();
    private Dialog dialog;
    private LinearLayout itemLayout;
    private TextView cancelView;
    private OnSheetCancelListener cancelListener;

    public BottomSheetPop(Context context) {
        this.context = context;
    }

    /** the listener for the cancel row (and a back-key cancel); may be set before builder() */
    public BottomSheetPop OnSheetCancelClickListener(OnSheetCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    /** creates the dialog; call before the other setters */
    public BottomSheetPop builder() {
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemLayout);
        cancelView = row(CANCEL_TEXT, SheetItemColor.Black.getColor());
        cancelView.setOnClickListener(v -> dialog.cancel());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * d));
        lp.topMargin = (int) (8 * d);
        root.addView(cancelView, lp);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setOnCancelListener(di -> {
            if (cancelListener != null) cancelListener.onCancel();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public BottomSheetPop setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BottomSheetPop setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** adds a row; a click dismisses the sheet then calls listener.onClick(1-based index) */
    public BottomSheetPop addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        final int which = items.size() + 1;
        TextView row = row(text, (color == null ? SheetItemColor.Blue : color).getColor());
        row.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(which);
        });
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * d));
        lp.bottomMargin = 1;
        itemLayout.addView(row, lp);
        items.add(row);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** the rows in order (index 0 is which = 1) */
    public List<TextView> getItemViews() {
        return items;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(17);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setClickable(true);
        tv.setFocusable(true);
        return tv;
    }
}
