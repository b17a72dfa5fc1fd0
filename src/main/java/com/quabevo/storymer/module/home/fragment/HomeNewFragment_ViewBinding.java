/*
 * The constructor needs the fragment's inflated view as its source, and a missing homeMsg or
 * homeKf throws at construction. The stored views let unbind detach both listeners and release the
 * fragment. A second unbind throws.
 */
package com.quabevo.storymer.module.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

/**
 * Butter Knife binding for HomeNewFragment: debounced clicks on homeMsg (onMsg) and homeKf (onKf).
 */
public final class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  private View homeMsgView;

  private View homeKfView;

  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    View view;
    // The string only names the handler in the error for a missing view.
    view = Utils.findRequiredView(source, R.id.homeMsg, "method 'onMsg'");
    homeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeKf, "method 'onKf'");
    homeKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKf();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails on the check above.
    target = null;

    // Detaching the listeners frees the anonymous classes that hold the fragment.
    homeMsgView.setOnClickListener(null);
    homeMsgView = null;
    homeKfView.setOnClickListener(null);
    homeKfView = null;
  }
}
