/*
 * Binds AgreementDialog's three views from the inflated layout and connects its two buttons to
 * cancel and sure through debounced click listeners. Every lookup is required, so a missing id or
 * a wrong view type fails in the constructor. unbind clears the dialog's fields and detaches both
 * listeners, and it may run only once.
 */
package com.quabevo.storymer.module.splash.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  /**
   * These two fields keep the button views so unbind can remove their click listeners.
   */
  private View view7f080385;

  private View view7f08038b;

  public AgreementDialog_ViewBinding(AgreementDialog target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast to Button for the field and reused for the listener. The
    // description string is only used in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.upgradeCancleBtn, "field 'mUpgradeCancleBtn' and method 'cancel'");
    target.mUpgradeCancleBtn = Utils.castView(view, R.id.upgradeCancleBtn, "field 'mUpgradeCancleBtn'", Button.class);
    view7f080385 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a burst of taps does not call
    // cancel several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradeSureBtn, "field 'mUpgradeSureBtn' and method 'sure'");
    target.mUpgradeSureBtn = Utils.castView(view, R.id.upgradeSureBtn, "field 'mUpgradeSureBtn'", Button.class);
    view7f08038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.upgradeContentTv = Utils.findRequiredViewAsType(source, R.id.upgradeContentTv, "field 'upgradeContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpgradeCancleBtn = null;
    target.mUpgradeSureBtn = null;
    target.upgradeContentTv = null;

    // Detaching the listeners drops their captured reference to the dialog.
    view7f080385.setOnClickListener(null);
    view7f080385 = null;
    view7f08038b.setOnClickListener(null);
    view7f08038b = null;
  }
}
