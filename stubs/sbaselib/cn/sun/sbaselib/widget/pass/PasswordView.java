/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a row of 6 boxes for a numeric code, fed by KeyboardView. */
package cn.sun.sbaselib.widget.pass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PasswordView extends View {

    public interface Listener {
        /** after each digit added or deleted */
        void onValueChanged(String out);

        /** when the 6th digit is entered */
        void onComplete(String out);
    }

    public static final int LENGTH = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder value = new StringBuilder();
    private Listener listener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** appends one digit (ignored when full) */
    public void add(String digit) {
        if (digit == null || value.length() >= LENGTH) return;
        value.append(digit);
        invalidate();
        if (listener != null) {
            listener.onValueChanged(value.toString());
            if (value.length() == LENGTH) listener.onComplete(value.toString());
        }
    }

    /** removes the last digit */
    public void delete() {
        if (value.length() == 0) return;
        value.deleteCharAt(value.length() - 1);
        invalidate();
        if (listener != null) listener.onValueChanged(value.toString());
    }

    public String getValue() {
        return value.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (LENGTH * 44 * d), widthMeasureSpec), resolveSize((int) (44 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float box = getWidth() / (float) LENGTH;
        float h = getHeight();
        for (int i = 0; i < LENGTH; i++) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFD8D8D8);
            canvas.drawRect(i * box + 4, 4, (i + 1) * box - 4, h - 4, paint);
            if (i < value.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF212121);
                canvas.drawText(String.valueOf(value.charAt(i)), i * box + box / 2, h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }
}
