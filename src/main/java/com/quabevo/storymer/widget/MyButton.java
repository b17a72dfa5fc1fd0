package com.quabevo.storymer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's submit button: setClick turns it on (clickable, full colour) or off (dimmed).
 */
public class MyButton extends AppCompatButton {

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClick(boolean click) {
        setEnabled(click);
        setAlpha(click ? 1f : 0.5f);
    }
}
