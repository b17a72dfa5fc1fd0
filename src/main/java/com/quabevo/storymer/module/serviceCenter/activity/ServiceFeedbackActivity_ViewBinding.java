/*
 * Binds the loginBtn view of a ServiceFeedbackActivity to onClickCommit through a debounced click
 * listener. unbind removes that listener and drops both references. A missing id fails at
 * construction, and a second unbind throws because target is already null.
 */
package com.quabevo.storymer.module.serviceCenter.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class ServiceFeedbackActivity_ViewBinding implements Unbinder {
  private ServiceFeedbackActivity target;

  private View loginBtnView;

  public ServiceFeedbackActivity_ViewBinding(ServiceFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceFeedbackActivity_ViewBinding(final ServiceFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClickCommit'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is also what marks this binding as spent.
    target = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
