/*
 * Injects a VoucherPresenter into a VoucherActivity via
 * SunBaseActivity_MembersInjector.injectMPresenter; create() and the constructor both yield an
 * injector holding one provider, which is asked for a presenter on every injectMembers call.
 */
package com.quabevo.storymer.module.mineVoucher.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.mineVoucher.mvp.VoucherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherActivity_MembersInjector
    implements MembersInjector<VoucherActivity> {
  private final Provider<VoucherPresenter> mPresenterProvider;

  public VoucherActivity_MembersInjector(Provider<VoucherPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoucherActivity> create(
      Provider<VoucherPresenter> mPresenterProvider) {
    return new VoucherActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoucherActivity instance) {
    // The presenter is fetched at injection time, so none is requested until the activity is
    // injected.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
