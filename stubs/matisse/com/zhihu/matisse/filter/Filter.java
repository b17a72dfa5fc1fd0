/* Stand-in for Matisse (com.zhihu.android:matisse, not served): an item filter an app may add (the system picker does not apply it). */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    protected abstract Set<MimeType> constraintTypes();

    /** null when the item may be picked, else why not. */
    public abstract IncapableCause filter(Context context, Item item);
}
