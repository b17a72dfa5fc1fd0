/*
 * Wires two views in a BlueToBindActivity's layout to its methods: btnConnect calls bindSn and
 * scanIv calls scanCode, each through a debouncing click listener. The constructor does the
 * binding; unbind detaches both listeners, drops the view references and may run only once.
 */
package com.quabevo.storymer.module.blue.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class BlueToBindActivity_ViewBinding implements Unbinder {
  private BlueToBindActivity target;

  private View btnConnectView;

  private View scanIvView;

  public BlueToBindActivity_ViewBinding(BlueToBindActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or
    // findRequiredView fails.
    this(target, target.getWindow().getDecorView());
  }

  public BlueToBindActivity_ViewBinding(final BlueToBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnConnect, "method 'bindSn'");
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bindSn();
      }
    });
    view = Utils.findRequiredView(source, R.id.scanIv, "method 'scanCode'");
    scanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scanCode();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target is what makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
    scanIvView.setOnClickListener(null);
    scanIvView = null;
  }
}
