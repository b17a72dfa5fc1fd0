/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a digit keypad (1-9, 0, delete) that types into a PasswordView. */
package cn.sun.sbaselib.widget.pass;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KeyboardView extends LinearLayout {
    /** text of the delete key */
    public static final String KEY_DELETE = "删除";

    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", KEY_DELETE}};

    private PasswordView codeView;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F2F2);
        int h = (int) (52 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView k = new TextView(context);
                k.setText(key);
                k.setTextSize(20);
                k.setGravity(Gravity.CENTER);
                k.setBackgroundColor(key.isEmpty() ? 0xFFF2F2F2 : Color.WHITE);
                if (!key.isEmpty()) k.setOnClickListener(v -> press(key));
                LayoutParams lp = new LayoutParams(0, h, 1);
                lp.setMargins(1, 1, 1, 1);
                line.addView(k, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void press(String key) {
        if (codeView == null) return;
        if (KEY_DELETE.equals(key)) codeView.delete();
        else codeView.add(key);
    }

    public void setCodeView(PasswordView codeView) {
        this.codeView = codeView;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
