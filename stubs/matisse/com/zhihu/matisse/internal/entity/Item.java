/* Stand-in for Matisse (com.zhihu.android:matisse, not served): a media item as seen by a Filter. */
package com.zhihu.matisse.internal.entity;

public class Item {

    /** bytes */
    public long size;
}
