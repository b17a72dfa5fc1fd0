package com.quabevo.storymer.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A clickable piece of text drawn in the given colour (a colour resource id) without underline. A
 * click hands the piece's own text to the listener.
 */
public class ClickSpan extends ClickableSpan {

    private final String text;
    private final TextSpanUtils.ClickSpanInterface clickSpanInterface;
    private final Context context;
    private final int colorRes;

    public ClickSpan(String text, TextSpanUtils.ClickSpanInterface clickSpanInterface, Context context, int colorRes) {
        this.text = text;
        this.clickSpanInterface = clickSpanInterface;
        this.context = context;
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (clickSpanInterface != null) {
            clickSpanInterface.onClickSpan(widget, text == null ? "" : text);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, colorRes));
        ds.setUnderlineText(false);
    }
}
