package com.quabevo.storymer.module.cash.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class CashResultActivity_ViewBinding implements Unbinder {
  private CashResultActivity target;

  private View sureTvView;

  public CashResultActivity_ViewBinding(CashResultActivity target) {
    // Binds against the window's decor view, so sureBt must already be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CashResultActivity_ViewBinding(final CashResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if sureBt is missing; rapid repeat taps are debounced before reaching sure().
    view = Utils.findRequiredView(source, R.id.sureBt, "method 'sure'");
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sureTvView.setOnClickListener(null);
    sureTvView = null;
  }
}
