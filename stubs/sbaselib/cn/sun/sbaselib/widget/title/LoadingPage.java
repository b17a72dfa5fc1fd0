/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a page over the content that shows an image + text for loading/empty/error, and a description + jump button for STATUS_EMPTY_JUMP. */
package cn.sun.sbaselib.widget.title;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingPage extends FrameLayout {

    /** called when the page is clicked in STATUS_ERROR */
    public interface OnReloadListener {
        void onReload();
    }

    public static final String TEXT_LOADING = "加载中...";
    public static final String TEXT_EMPTY = "暂无数据";
    public static final String TEXT_ERROR = "网络异常，点击重试";

    private final ImageView imageView;
    private final TextView textView;
    private final LinearLayout jumpLayout;
    private final TextView jumpDescView;
    private final TextView jumpClickView;
    private int status = LoadingStatus.STATUS_SUCCESS;
    private OnReloadListener reloadListener;
    private boolean animate;

    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.WHITE);
        setClickable(true);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        imageView = new ImageView(context);
        column.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextColor(0xFF8C8C8C);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, (int) (12 * d), 0, 0);
        column.addView(textView);

        jumpLayout = new LinearLayout(context);
        jumpLayout.setOrientation(LinearLayout.VERTICAL);
        jumpLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(jumpLayout);

        jumpDescView = new TextView(context);
        jumpDescView.setTextColor(0xFF8C8C8C);
        jumpDescView.setTextSize(14);
        jumpDescView.setGravity(Gravity.CENTER);
        jumpLayout.addView(jumpDescView);

        jumpClickView = new TextView(context);
        jumpClickView.setTextColor(Color.WHITE);
        jumpClickView.setTextSize(15);
        jumpClickView.setGravity(Gravity.CENTER);
        jumpClickView.setBackgroundColor(0xFF4E7BF5);
        jumpClickView.setPadding((int) (24 * d), (int) (8 * d), (int) (24 * d), (int) (8 * d));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (16 * d);
        jumpLayout.addView(jumpClickView, lp);

        setOnClickListener(v -> {
            if (status == LoadingStatus.STATUS_ERROR && reloadListener != null) reloadListener.onReload();
        });
        setStatus(LoadingStatus.STATUS_SUCCESS);
    }

    /** a status with its default text and no image */
    public void setStatus(int status) {
        setStatus(status, 0, null, status == LoadingStatus.STATUS_LOADING);
    }

    /**
     * @param drawableRes image to show, 0 for none
     * @param text        text under the image; null for the status' default text, "" for none
     * @param animate     the image is a loading spinner; only recorded (isAnimate()): the stand-in keeps the image
     *                    still, an endless animation would never let a test's looper run dry
     */
    public void setStatus(int status, int drawableRes, String text, boolean animate) {
        this.status = status;
        if (status == LoadingStatus.STATUS_SUCCESS) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        boolean hasImage = false;
        if (drawableRes != 0) {
            try {
                imageView.setImageResource(drawableRes);
                hasImage = true;
            } catch (RuntimeException ignored) {
                // the resource is not in this build
            }
        }
        imageView.setVisibility(hasImage ? VISIBLE : GONE);
        this.animate = hasImage && animate;

        String shown = text != null ? text : defaultText(status);
        textView.setText(shown);
        textView.setVisibility(shown.isEmpty() ? GONE : VISIBLE);
        jumpLayout.setVisibility(status == LoadingStatus.STATUS_EMPTY_JUMP ? VISIBLE : GONE);
    }

    private static String defaultText(int status) {
        switch (status) {
            case LoadingStatus.STATUS_LOADING: return TEXT_LOADING;
            case LoadingStatus.STATUS_EMPTY: return TEXT_EMPTY;
            case LoadingStatus.STATUS_ERROR: return TEXT_ERROR;
            default: return "";
        }
    }

    public int getStatus() {
        return status;
    }

    public boolean isAnimate() {
        return animate;
    }

    public TextView getTextView() {
        return textView;
    }

    /** the description above the jump button (STATUS_EMPTY_JUMP) */
    public TextView getJumpDescView() {
        return jumpDescView;
    }

    /** the jump button (STATUS_EMPTY_JUMP); callers set its text and click listener */
    public TextView getJumpClickView() {
        return jumpClickView;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }
}
