/*
 * Butter Knife binding for CashActivity. It finds the save and bank views in the window's decor
 * view, wires them to onSave and onBank with debounced listeners, and unbind reverses both.
 */
package com.quabevo.storymer.module.cash.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.xyf.epay.R;

public final class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  /**
   * Holds the saveTv view despite its name; unbind needs it to remove the listener.
   */
  private View loginBtnView;

  /**
   * Holds the bankRL view so unbind can clear its listener.
   */
  private View cashBankClView;

  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.saveTv, "method 'onSave'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    // This id comes from com.quabevo.storymer.R while saveTv uses cn.xyf.epay.R; both must resolve
    // within the same decor view.
    view = Utils.findRequiredView(source, com.quabevo.storymer.R.id.bankRL, "method 'onBank'");
    cashBankClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBank();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than silently passing, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    cashBankClView.setOnClickListener(null);
    cashBankClView = null;
  }
}
