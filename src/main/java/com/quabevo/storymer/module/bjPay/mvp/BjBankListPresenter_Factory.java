/*
 * Dagger factory that produces a new BjBankListPresenter on every get(). The presenter needs no
 * dependencies, so one shared factory instance serves all callers.
 */
package com.quabevo.storymer.module.bjPay.mvp;

import dagger.internal.Factory;

public final class BjBankListPresenter_Factory implements Factory<BjBankListPresenter> {
  private static final BjBankListPresenter_Factory INSTANCE = new BjBankListPresenter_Factory();

  @Override
  public BjBankListPresenter get() {
    return new BjBankListPresenter();
  }

  public static BjBankListPresenter_Factory create() {
    return INSTANCE;
  }

  public static BjBankListPresenter newBjBankListPresenter() {
    return new BjBankListPresenter();
  }
}
