/*
 * Binds UpgradeDialog's six views from the inflated layout and connects the cancel and confirm
 * buttons to cancle and sure with debounced listeners. Every lookup is required, so a layout
 * missing any id, or holding a wrong view type, fails in the constructor. unbind nulls the
 * dialog's six view fields, detaches both click listeners and throws if called a second time.
 */
package com.quabevo.storymer.module.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sun.sbaselib.widget.progressbar.ProgressbarUpgradeView;

import com.quabevo.storymer.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  /**
   * These two fields keep the button views so unbind can remove their click listeners.
   */
  private View view7f080385;

  private View view7f08038b;

  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    this.target = target;

    View view;
    // The container fields are typed as plain View, so no cast is needed. Only a missing id can
    // fail here.
    target.upgradeParentFl = Utils.findRequiredView(source, R.id.upgradeParentFl, "field 'upgradeParentFl'");
    view = Utils.findRequiredView(source, R.id.upgradeCancleBtn, "field 'mUpgradeCancleBtn' and method 'cancle'");
    target.mUpgradeCancleBtn = Utils.castView(view, R.id.upgradeCancleBtn, "field 'mUpgradeCancleBtn'", Button.class);
    view7f080385 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a burst of taps reaches cancle
    // or sure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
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
    target.upgradeDowndingCl = Utils.findRequiredView(source, R.id.upgradeDowndingCl, "field 'upgradeDowndingCl'");
    // findRequiredViewAsType also casts the view, so a view of another type under this id fails
    // here.
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progressBarView, "field 'progressBarView'", ProgressbarUpgradeView.class);
  }

  @Override
  public void unbind() {
    UpgradeDialog target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgradeParentFl = null;
    target.mUpgradeCancleBtn = null;
    target.mUpgradeSureBtn = null;
    target.upgradeContentTv = null;
    target.upgradeDowndingCl = null;
    target.progressBarView = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the dialog.
    view7f080385.setOnClickListener(null);
    view7f080385 = null;
    view7f08038b.setOnClickListener(null);
    view7f08038b = null;
  }
}
