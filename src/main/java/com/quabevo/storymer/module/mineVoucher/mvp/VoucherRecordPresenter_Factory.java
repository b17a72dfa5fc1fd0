/*
 * Supplies VoucherRecordPresenter objects to Dagger; create() always returns the one static
 * factory, which holds no state, while get() and newVoucherRecordPresenter() each construct a
 * fresh presenter per call.
 */
package com.quabevo.storymer.module.mineVoucher.mvp;

import dagger.internal.Factory;

public final class VoucherRecordPresenter_Factory implements Factory<VoucherRecordPresenter> {
  private static final VoucherRecordPresenter_Factory INSTANCE = new VoucherRecordPresenter_Factory();

  @Override
  public VoucherRecordPresenter get() {
    return new VoucherRecordPresenter();
  }

  public static VoucherRecordPresenter_Factory create() {
    return INSTANCE;
  }

  public static VoucherRecordPresenter newVoucherRecordPresenter() {
    return new VoucherRecordPresenter();
  }
}
