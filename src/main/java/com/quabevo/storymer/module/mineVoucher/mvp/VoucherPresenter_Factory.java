/*
 * Provides VoucherPresenter objects to Dagger through one shared, stateless factory from create();
 * get() and newVoucherPresenter() each construct a new presenter on every call.
 */
package com.quabevo.storymer.module.mineVoucher.mvp;

import dagger.internal.Factory;

public final class VoucherPresenter_Factory implements Factory<VoucherPresenter> {
  private static final VoucherPresenter_Factory INSTANCE = new VoucherPresenter_Factory();

  @Override
  public VoucherPresenter get() {
    return new VoucherPresenter();
  }

  public static VoucherPresenter_Factory create() {
    return INSTANCE;
  }

  public static VoucherPresenter newVoucherPresenter() {
    return new VoucherPresenter();
  }
}
