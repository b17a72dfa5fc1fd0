/*
 * Injects a ScanPayPresenter into a ScanActivity through
 * SunBaseActivity_MembersInjector.injectMPresenter, reading a provider stored at construction once
 * per injectMembers call.
 */
package com.quabevo.storymer.module.scanPay.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.scanPay.mvp.ScanPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<ScanPayPresenter> mPresenterProvider;

  public ScanActivity_MembersInjector(Provider<ScanPayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanActivity> create(
      Provider<ScanPayPresenter> mPresenterProvider) {
    return new ScanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // ScanCodeActivity takes a ScanCodePresenter, but this screen is given a ScanPayPresenter.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
