/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a horizontal download bar with "read/total MB" and the percentage. */
package cn.sun.sbaselib.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class ProgressbarUpgradeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private String label = "";

    public ProgressbarUpgradeView(Context context) {
        this(context, null);
    }

    public ProgressbarUpgradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** progress 0..100; byte counts shown in MB */
    public void setData(int progress, double allBytes, double readBytes) {
        this.progress = Math.max(0, Math.min(100, progress));
        double mb = 1024 * 1024;
        label = String.format(Locale.US, "%.2fM/%.2fM  %d%%", readBytes / mb, allBytes / mb, this.progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** the text drawn under the bar */
    public String getLabel() {
        return label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (200 * d), widthMeasureSpec), resolveSize((int) (32 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float barH = 6 * d;
        float w = getWidth();
        rect.set(0, 0, w, barH);
        paint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(rect, barH / 2, barH / 2, paint);
        rect.set(0, 0, w * progress / 100f, barH);
        paint.setColor(0xFF4E7BF5);
        canvas.drawRoundRect(rect, barH / 2, barH / 2, paint);
        paint.setColor(0xFF8C8C8C);
        canvas.drawText(label, 0, getHeight() - paint.descent(), paint);
    }
}
