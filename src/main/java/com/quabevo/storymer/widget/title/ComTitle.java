/*
 * Builds a title bar in code from a back text, a centred title and a square right-hand slot
 * holding an image. The whole bar starts GONE, and setTitle is what makes it visible. The right
 * slot stays GONE until setRightIv gives it an image. The views carry R ids, so screens can also
 * reach them with findViewById.
 */
package com.quabevo.storymer.widget.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabevo.storymer.R;

/**
 * The title bar the base screens put above their content: back, title, and a right-hand image
 * button. It stays hidden until a title is set.
 */
public class ComTitle extends RelativeLayout {
    private final TextView backTv;
    private final TextView titleTv;
    private final FrameLayout rightRl;
    private final ImageView rightIv;

    public ComTitle(Context context) {
        this(context, null);
    }

    public ComTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One height, 48 dp, serves as the bar's minimum height, the height of the back text and
        // the title, and both sides of the right-hand square.
        int h = dp(48);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(h);
        backTv = new TextView(context);
        backTv.setId(R.id.titleBackTv);
        backTv.setText("返回");
        backTv.setGravity(Gravity.CENTER);
        backTv.setPadding(dp(12), 0, dp(12), 0);
        backTv.setTextColor(getResources().getColor(R.color.color_212121));
        // Back only works when the view's context is an Activity itself. Under a wrapped context
        // the click does nothing.
        backTv.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
        addView(backTv, new LayoutParams(LayoutParams.WRAP_CONTENT, h));
        titleTv = new TextView(context);
        titleTv.setId(R.id.titleTv);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(getResources().getColor(R.color.color_212121));
        titleTv.setGravity(Gravity.CENTER);
        LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT, h);
        // The title is centred on the whole bar, not on the space between back and the right slot,
        // so a long title can run under them.
        tlp.addRule(CENTER_IN_PARENT);
        addView(titleTv, tlp);
        rightRl = new FrameLayout(context);
        rightRl.setId(R.id.titleRightRl);
        rightIv = new ImageView(context);
        rightIv.setId(R.id.titleRightIv);
        rightRl.addView(rightIv, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        rightRl.setVisibility(GONE);
        LayoutParams rlp = new LayoutParams(h, h);
        // ALIGN_PARENT_END puts the slot on the right in left-to-right layouts and on the left in
        // right-to-left ones.
        rlp.addRule(ALIGN_PARENT_END);
        addView(rightRl, rlp);
        setVisibility(GONE);
    }

    private int dp(int v) {
        // Adding 0.5 rounds to the nearest pixel: 24 dp at density 2.75 is 66.0 + 0.5, which gives
        // 66 px, and 48 dp is 132.0 + 0.5, which gives 132.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
        // Any call shows the bar, even one with an empty or null title.
        setVisibility(VISIBLE);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    public void setRightIv(int resId) {
        rightIv.setImageResource(resId);
        rightRl.setVisibility(VISIBLE);
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    public View getRightRl() {
        return rightRl;
    }

    public void hideBack() {
        backTv.setVisibility(GONE);
    }
}
