/*
 * Binds BjResultActivity's sureBtn to onNext with a debounced listener and keeps the view for
 * unbind. Without a source view, the decor view is searched. A missing sureBtn throws at
 * construction. unbind releases the activity and the view, and throws if called a second time.
 */
package com.quabevo.storymer.module.bjPay.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class BjResultActivity_ViewBinding implements Unbinder {
  private BjResultActivity target;

  private View sureBtnView;

  public BjResultActivity_ViewBinding(BjResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BjResultActivity_ViewBinding(final BjResultActivity target, View source) {
    this.target = target;

    View view;
    // The string appears only in the error thrown when sureBtn is absent.
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'onNext'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its hold on the activity.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
