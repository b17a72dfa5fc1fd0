/*
 * Dagger members injector for CashActivity that fills its presenter through
 * SunBaseActivity_MembersInjector with a CashPresenter taken from the stored provider.
 */
package com.quabevo.storymer.module.cash.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.cash.mvp.CashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashActivity_MembersInjector implements MembersInjector<CashActivity> {
  private final Provider<CashPresenter> mPresenterProvider;

  public CashActivity_MembersInjector(Provider<CashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Each call wraps the given provider in a new injector; no presenter is fetched until
   * injectMembers runs.
   */
  public static MembersInjector<CashActivity> create(Provider<CashPresenter> mPresenterProvider) {
    return new CashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CashActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
