/* Stand-in for Matisse (com.zhihu.android:matisse, not served): why a Filter refuses an item. */
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
