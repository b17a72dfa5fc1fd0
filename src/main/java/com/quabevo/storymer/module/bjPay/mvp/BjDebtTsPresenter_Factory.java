/*
 * Dagger factory that builds a BjDebtTsPresenter from a Context supplied by a provider.
 */
package com.quabevo.storymer.module.bjPay.mvp;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BjDebtTsPresenter_Factory implements Factory<BjDebtTsPresenter> {
  private final Provider<Context> mContextProvider;

  public BjDebtTsPresenter_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public BjDebtTsPresenter get() {
    // The Context is pulled from the provider on each call, so every presenter gets whatever that
    // provider currently returns.
    return new BjDebtTsPresenter(mContextProvider.get());
  }

  public static BjDebtTsPresenter_Factory create(Provider<Context> mContextProvider) {
    return new BjDebtTsPresenter_Factory(mContextProvider);
  }

  public static BjDebtTsPresenter newBjDebtTsPresenter(Context mContext) {
    return new BjDebtTsPresenter(mContext);
  }
}
