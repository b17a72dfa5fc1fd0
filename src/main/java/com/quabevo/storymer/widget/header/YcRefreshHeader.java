/*
 * A pull-to-refresh header that is the library's ClassicsHeader unchanged. The one-argument
 * constructor passes null attributes to the two-argument one.
 */
package com.quabevo.storymer.widget.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header.
 */
public class YcRefreshHeader extends ClassicsHeader {

    public YcRefreshHeader(Context context) {
        this(context, null);
    }

    public YcRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
