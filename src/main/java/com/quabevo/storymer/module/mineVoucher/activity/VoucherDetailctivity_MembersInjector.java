/*
 * Injects a VoucherRecordPresenter, not a VoucherPresenter, into a VoucherDetailctivity by handing
 * it to SunBaseActivity_MembersInjector.injectMPresenter; the provider is fixed at construction
 * and read on each injectMembers call.
 */
package com.quabevo.storymer.module.mineVoucher.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.mineVoucher.mvp.VoucherRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherDetailctivity_MembersInjector
    implements MembersInjector<VoucherDetailctivity> {
  /**
   * Typed to VoucherRecordPresenter, the type VoucherRecordPresenter_Factory supplies, unlike the
   * VoucherPresenter given to VoucherActivity.
   */
  private final Provider<VoucherRecordPresenter> mPresenterProvider;

  public VoucherDetailctivity_MembersInjector(
      Provider<VoucherRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VoucherDetailctivity> create(
      Provider<VoucherRecordPresenter> mPresenterProvider) {
    return new VoucherDetailctivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VoucherDetailctivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
