/*
 * Butter Knife binding for BlueSignActivity's two dialog buttons. The constructor looks up the
 * cancel and sure views and routes their clicks to onCancel and onSure, and unbind detaches those
 * listeners and drops every held reference.
 */
package com.quabevo.storymer.module.blue.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class BlueSignActivity_ViewBinding implements Unbinder {
  private BlueSignActivity target;

  private View dialogCancelTvView;

  private View dialogSureTvView;

  public BlueSignActivity_ViewBinding(BlueSignActivity target) {
    // Searches the whole window decor view, so call this only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BlueSignActivity_ViewBinding(final BlueSignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted method name only appears in that
    // error message.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    dialogCancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onSure'");
    dialogSureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSure();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dialogCancelTvView.setOnClickListener(null);
    dialogCancelTvView = null;
    dialogSureTvView.setOnClickListener(null);
    dialogSureTvView = null;
  }
}
