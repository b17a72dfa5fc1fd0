/*
 * Wires three tappable layouts of a ServiceActivity's window to its handlers, and removes that
 * wiring on unbind. The constructor looks up each view by id, fails if one is missing, and keeps
 * each view so that unbind can clear its listener. unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.quabevo.storymer.module.serviceCenter.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View helpCLView;

  private View feedbackCLView;

  private View phoneCLView;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // The one-argument form binds against the activity's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.helpCL, "method 'onHelp'");
    helpCLView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackCL, "method 'onYj'");
    feedbackCLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYj();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneCL, "method 'onRxPhone'");
    phoneCLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRxPhone();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    helpCLView.setOnClickListener(null);
    helpCLView = null;
    feedbackCLView.setOnClickListener(null);
    feedbackCLView = null;
    phoneCLView.setOnClickListener(null);
    phoneCLView = null;
  }
}
