package com.quabevo.storymer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The amount keypad of the collect screens: digits, a dot, delete and a pay key. It only reports
 * keys; the screen builds the amount text.
 */
public class KeyboardPayView extends LinearLayout {
    /** text of the delete key */
    public static final String KEY_DELETE = "删除";
    /** text of the pay key */
    public static final String KEY_PAY = "收款";

    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", KEY_DELETE}};

    public interface KeyboardListener {
        void onValue(String value);

        void onPay();

        void onDelete();
    }

    private KeyboardListener listener;

    public KeyboardPayView(Context context) {
        this(context, null);
    }

    public KeyboardPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F2F2);
        int h = (int) (52 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) line.addView(key(key, Color.WHITE, 0xFF212121), new LayoutParams(0, h, 1));
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(key(KEY_PAY, 0xFF4E7BF5, Color.WHITE), new LayoutParams(LayoutParams.MATCH_PARENT, h));
    }

    private TextView key(String key, int background, int textColor) {
        TextView k = new TextView(getContext());
        k.setText(key);
        k.setTextSize(20);
        k.setTextColor(textColor);
        k.setGravity(Gravity.CENTER);
        k.setBackgroundColor(background);
        k.setOnClickListener(v -> press(key));
        return k;
    }

    private void press(String key) {
        if (listener == null) return;
        if (KEY_DELETE.equals(key)) listener.onDelete();
        else if (KEY_PAY.equals(key)) listener.onPay();
        else listener.onValue(key);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /** the amount view is typed into only by this keypad: the system keyboard stays down for it */
    public void bindTextView(TextView textView) {
        textView.setShowSoftInputOnFocus(false);
    }
}
