/* Stand-in for the maker's base library cn.sun.sbaselib (not served): EditText with a clear ("×") mark on the right while it has text and focus. */
package cn.sun.sbaselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CleanEditText extends AppCompatEditText {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CleanEditText(Context context) {
        this(context, null);
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFB8B8B8);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { invalidate(); }

            @Override public void afterTextChanged(Editable s) { }
        });
    }

    /** width of the clear area at the right edge */
    private int clearSize() {
        return (int) (24 * getResources().getDisplayMetrics().density);
    }

    private boolean showClear() {
        return isFocused() && getText() != null && getText().length() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showClear()) return;
        int s = clearSize() / 4;
        float cx = getScrollX() + getWidth() - getPaddingRight() - clearSize() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawLine(cx - s, cy - s, cx + s, cy + s, paint);
        canvas.drawLine(cx - s, cy + s, cx + s, cy - s, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && showClear()
                && event.getX() > getWidth() - getPaddingRight() - clearSize()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
