/*
 * Binds a SetActivity to its layout. The two TextViews setCacheTv and setVersionTv are stored in
 * its fields, and three rows get debounced click listeners: setCacheLl calls onCleanCache,
 * setVersionLl calls onVersion and exit_tv calls logOut. Each clickable view is kept in its own
 * field so unbind can detach its listener. unbind also nulls the TextView fields and throws if run
 * a second time.
 */
package com.quabevo.storymer.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View setCleanCacheClView;

  private View setVersionClView;

  private View setLogoutClView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups fail at bind time, not at first use, if the id is missing or the view is not a
    // TextView.
    target.setCacheTv = Utils.findRequiredViewAsType(source, R.id.setCacheTv, "field 'setCacheTv'", TextView.class);
    target.setVersionTv = Utils.findRequiredViewAsType(source, R.id.setVersionTv, "field 'setVersionTv'", TextView.class);
    // Held as setCleanCacheClView although the id is setCacheLl; unbind clears listeners through
    // these fields, not by id.
    view = Utils.findRequiredView(source, R.id.setCacheLl, "method 'onCleanCache'");
    setCleanCacheClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.setVersionLl, "method 'onVersion'");
    setVersionClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'logOut'");
    setLogoutClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the TextView fields can be nulled after this.target is cleared.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setCacheTv = null;
    target.setVersionTv = null;

    setCleanCacheClView.setOnClickListener(null);
    setCleanCacheClView = null;
    setVersionClView.setOnClickListener(null);
    setVersionClView = null;
    setLogoutClView.setOnClickListener(null);
    setLogoutClView = null;
  }
}
