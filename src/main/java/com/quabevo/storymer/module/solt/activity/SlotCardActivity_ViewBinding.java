/*
 * Wires the slotTv view of a SlotCardActivity to its onSlot method through ButterKnife, and undoes
 * that wiring on unbind.
 */
package com.quabevo.storymer.module.solt.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class SlotCardActivity_ViewBinding implements Unbinder {
  private SlotCardActivity target;

  private View slotTvView;

  public SlotCardActivity_ViewBinding(SlotCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SlotCardActivity_ViewBinding(final SlotCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks slotTv, and the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.slotTv, "method 'onSlot'");
    slotTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not run onSlot
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSlot();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    slotTvView.setOnClickListener(null);
    slotTvView = null;
  }
}
