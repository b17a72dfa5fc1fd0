package com.quabevo.storymer.module.scanPay.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.xyf.epay.R;

public final class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View slotTvView;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // Binds against the window's decor view, so slotTv must be somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when slotTv is absent, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.slotTv, "method 'onSlot'");
    slotTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSlot();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; nulling target marks the binding spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    slotTvView.setOnClickListener(null);
    slotTvView = null;
  }
}
