/*
 * Connects the dialog's close icon to CashDialog.close through ButterKnife and removes that
 * connection again on unbind.
 */
package com.quabevo.storymer.module.cash.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public class CashDialog_ViewBinding implements Unbinder {
    private CashDialog target;

    private View ilClosePopIvView;

    public CashDialog_ViewBinding(CashDialog target) {
        // Searches under the dialog window's decor view, so the dialog's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CashDialog_ViewBinding(final CashDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the close icon is absent. The debouncing listener drops a
        // click that comes right after one it has just passed on.
        view = Utils.findRequiredView(source, R.id.ilClosePopIv, "method 'close'");
        ilClosePopIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ilClosePopIvView.setOnClickListener(null);
        ilClosePopIvView = null;
    }
}
