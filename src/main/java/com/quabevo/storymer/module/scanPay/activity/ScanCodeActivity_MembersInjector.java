/*
 * Injects a ScanCodePresenter into a ScanCodeActivity through
 * SunBaseActivity_MembersInjector.injectMPresenter; the provider is set once at construction and
 * asked for a presenter each time injectMembers runs.
 */
package com.quabevo.storymer.module.scanPay.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.scanPay.mvp.ScanCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanCodeActivity_MembersInjector
    implements MembersInjector<ScanCodeActivity> {
  /**
   * The field is final, so changing the presenter binding means building a new injector.
   */
  private final Provider<ScanCodePresenter> mPresenterProvider;

  public ScanCodeActivity_MembersInjector(Provider<ScanCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanCodeActivity> create(
      Provider<ScanCodePresenter> mPresenterProvider) {
    return new ScanCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanCodeActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
