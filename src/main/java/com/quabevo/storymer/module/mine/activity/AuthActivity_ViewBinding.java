/*
 * Wires two views of an AuthActivity to its methods: the sureBtn view calls commit and the cityTv
 * view calls show, both through ButterKnife's debouncing click listener, which ignores repeat
 * clicks in quick succession. The views are kept so unbind can remove their listeners, and unbind
 * may run only once.
 */
package com.quabevo.storymer.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.xyf.epay.R;

public final class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View sureBtnView;

  private View cityTvView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the window's decor view as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.sureBtn, "method 'commit'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cityTv, "method 'show'");
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
  }
}
