package com.quabevo.storymer.module.scanPay.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View backTvView;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // Uses the window's decor view as the search root, so backTv can sit anywhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if backTv is missing from the layout.
    view = Utils.findRequiredView(source, R.id.backTv, "method 'onSetMoney'");
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSetMoney();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws; target is cleared first as the spent marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
