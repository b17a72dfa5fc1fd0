/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a TextView that counts down from 60 s once a second (Handler) and reports each tick. */
package cn.sun.sbaselib.widget.title;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView {

    public interface TimerInterface {
        /** seconds left: 60 right after startTime(), then 59 … 0 */
        void updateText(int secondsLeft);

        /** after the tick with 0 */
        void stopTimer();
    }

    /** length of one countdown in seconds */
    public static final int TOTAL_SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerInterface timerInterface;
    private int secondsLeft;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (timerInterface != null) timerInterface.updateText(secondsLeft);
            if (secondsLeft <= 0) {
                running = false;
                if (timerInterface != null) timerInterface.stopTimer();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimerInterface(TimerInterface timerInterface) {
        this.timerInterface = timerInterface;
    }

    /** starts a countdown unless one is running */
    public void startTime() {
        if (running) return;
        running = true;
        secondsLeft = TOTAL_SECONDS;
        if (timerInterface != null) timerInterface.updateText(secondsLeft);
        handler.postDelayed(tick, 1000);
    }

    public boolean isRuning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        running = false;
        super.onDetachedFromWindow();
    }
}
