/*
 * Binds three views of a MineNewFragment layout to its logout, authDq and authCt methods through
 * debouncing click listeners, keeping each view so unbind can detach it. The constructor must find
 * every view or it throws, and unbind may run only once, clearing the target and all three
 * listeners.
 */
package com.quabevo.storymer.module.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class MineNewFragment_ViewBinding implements Unbinder {
  private MineNewFragment target;

  private View logoutAuthView;

  private View dqLlView;

  private View posLlView;

  public MineNewFragment_ViewBinding(final MineNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description, when the id is not found under source, so
    // a layout lacking any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.logoutTv, "method 'logout'");
    logoutAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.authDq, "method 'authDq'");
    dqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authDq();
      }
    });
    view = Utils.findRequiredView(source, R.id.authCt, "method 'authCt'");
    posLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authCt();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call sees the null target and throws, so the views are never detached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logoutAuthView.setOnClickListener(null);
    logoutAuthView = null;
    dqLlView.setOnClickListener(null);
    dqLlView = null;
    posLlView.setOnClickListener(null);
    posLlView = null;
  }
}
