/*
 * Connects six views of BjDebtTsBankBindActivity to its handler methods through debounced click
 * listeners, keeping each view so unbind can detach them. Binding searches the decor view unless a
 * source view is given. Every view is required, so a missing id throws during construction and no
 * handler is bound after it. unbind clears target before touching the views, so calling it twice
 * throws instead of reaching released views.
 */
package com.quabevo.storymer.module.bjPay.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class BjDebtTsBankBindActivity_ViewBinding implements Unbinder {
  private BjDebtTsBankBindActivity target;

  private View submitTvView;
  private View loginGetCodeTvView;
  private View bankTvView;
  private View branchTvView;
  private View cityLayoutView;
  private View rightTvView;

  public BjDebtTsBankBindActivity_ViewBinding(BjDebtTsBankBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BjDebtTsBankBindActivity_ViewBinding(final BjDebtTsBankBindActivity target, View source) {
    this.target = target;

    View view;
    // The third argument only names the handler in the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.submitTv, "method 'commit'");
    submitTvView = view;
    // Debounced, so a rapid second tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commit();
      }
    });
    // The code request goes through the same debounce, so a double tap sends one request.
    view = Utils.findRequiredView(source, R.id.loginGetCodeTv, "method 'getCode'");
    loginGetCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getCode();
      }
    });
    // Each view gets its own listener instance; only the handler it calls differs.
    view = Utils.findRequiredView(source, R.id.bankTv, "method 'onBank'");
    bankTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.branchTv, "method 'onBankBranch'");
    branchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBankBranch();
      }
    });
    // The handler is reached only if every earlier required view was found.
    view = Utils.findRequiredView(source, R.id.cityLayout, "method 'show'");
    cityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightTv, "method 'showPopPhoto'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showPopPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a repeated unbind fails on the check above.
    target = null;

    // Detaching each listener releases the anonymous classes that hold the activity.
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    loginGetCodeTvView.setOnClickListener(null);
    loginGetCodeTvView = null;
    bankTvView.setOnClickListener(null);
    bankTvView = null;
    branchTvView.setOnClickListener(null);
    branchTvView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
