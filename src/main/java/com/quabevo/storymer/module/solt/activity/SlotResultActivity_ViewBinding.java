/*
 * Binds the completeTv view of a SlotResultActivity to onComplete through ButterKnife and releases
 * the binding on unbind.
 */
package com.quabevo.storymer.module.solt.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class SlotResultActivity_ViewBinding implements Unbinder {
  private SlotResultActivity target;

  private View completeTvView;

  public SlotResultActivity_ViewBinding(SlotResultActivity target) {
    // The one-argument form searches the activity's window decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SlotResultActivity_ViewBinding(final SlotResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.completeTv, "method 'onComplete'");
    completeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onComplete();
      }
    });
  }

  @Override
  public void unbind() {
    // target becomes null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    completeTvView.setOnClickListener(null);
    completeTvView = null;
  }
}
