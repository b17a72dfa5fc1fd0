/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a full-screen image viewer view — one image at a time, tap to close, swipe or next/prev to page. */
package cn.sun.sbaselib.widget.imageWatch;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {

    public interface OnStateChangedListener {
        /** progress of an open/close gesture (animatedValue 0..1) */
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        /** actionTag: {@link #STATE_ENTER_DISPLAYING} when shown, {@link #STATE_EXIT_HIDING} when closed */
        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    /** puts an image into the view; onError when it cannot be loaded */
    public interface Loader {
        void load(Context context, Uri uri, ImageView target, Runnable onError);
    }

    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    private final ImageView imageView;
    private final TextView indexView;
    private final List<Uri> uris = new ArrayList<>();
    private int position;
    private int errorImageRes;
    private Loader loader;
    private OnStateChangedListener listener;
    private Runnable onClose;
    private boolean closed;
    private final GestureDetector gestures;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        addView(indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                close();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) < Math.abs(vy)) return false;
                setPosition(vx < 0 ? position + 1 : position - 1);
                return true;
            }
        });
        setOnClickListener(v -> close());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    void setup(Loader loader, int errorImageRes, OnStateChangedListener listener, Runnable onClose) {
        this.loader = loader;
        this.errorImageRes = errorImageRes;
        this.listener = listener;
        this.onClose = onClose;
    }

    /** shows the images starting at position */
    public void show(List<Uri> list, int position) {
        uris.clear();
        if (list != null) uris.addAll(list);
        closed = false;
        setPosition(position);
        if (listener != null && !uris.isEmpty()) listener.onStateChanged(this, this.position, uris.get(this.position), STATE_ENTER_DISPLAYING);
    }

    /** pages to another image (ignored outside the list) */
    public void setPosition(int position) {
        if (position < 0 || position >= uris.size()) return;
        this.position = position;
        indexView.setText((position + 1) + "/" + uris.size());
        if (loader != null) loader.load(getContext(), uris.get(position), imageView, this::showError);
    }

    private void showError() {
        if (errorImageRes == 0) return;
        try {
            imageView.setImageResource(errorImageRes);
        } catch (RuntimeException ignored) {
            // the resource is not in this build
        }
    }

    public int getCurrentPosition() {
        return position;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** closes the viewer: reports STATE_EXIT_HIDING (4), once */
    public void close() {
        if (closed) return;
        closed = true;
        Uri uri = uris.isEmpty() ? null : uris.get(position);
        if (onClose != null) onClose.run();
        if (listener != null) listener.onStateChanged(this, position, uri, STATE_EXIT_HIDING);
    }
}
