/*
 * Butter Knife binding for AuthCardActivity: frontTv, versoTv and commitTv forward taps to the
 * activity's front, verso and commit. The constructor has to run on the UI thread once the views
 * exist, and unbind may run only once.
 */
package com.quabevo.storymer.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

/**
 * Binds the three click views: front side, back side and submit. The views are kept so unbind can
 * remove their listeners.
 */
public final class AuthCardActivity_ViewBinding implements Unbinder {
  private AuthCardActivity target;

  private View frontTvView;

  private View versoTvView;

  private View commitTvView;

  @UiThread
  public AuthCardActivity_ViewBinding(AuthCardActivity target) {
    // Without a source, lookups go through the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCardActivity_ViewBinding(final AuthCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is absent, naming the method in its message.
    view = Utils.findRequiredView(source, R.id.frontTv, "method 'front'");
    frontTvView = view;
    // The debouncing listener ignores a tap that comes right after another, so a double tap calls
    // front once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.front();
      }
    });
    view = Utils.findRequiredView(source, R.id.versoTv, "method 'verso'");
    versoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verso();
      }
    });
    view = Utils.findRequiredView(source, R.id.commitTv, "method 'commit'");
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listeners releases the anonymous classes, which hold the activity.
    frontTvView.setOnClickListener(null);
    frontTvView = null;
    versoTvView.setOnClickListener(null);
    versoTvView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
