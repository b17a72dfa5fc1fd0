/*
 * Dagger factory for the dependency-free BjCodePresenter. create() hands out the single shared
 * factory, while get() and newBjCodePresenter() each build a fresh presenter per call.
 */
package com.quabevo.storymer.module.bjPay.mvp;

import dagger.internal.Factory;

public final class BjCodePresenter_Factory implements Factory<BjCodePresenter> {
  private static final BjCodePresenter_Factory INSTANCE = new BjCodePresenter_Factory();

  @Override
  public BjCodePresenter get() {
    return new BjCodePresenter();
  }

  public static BjCodePresenter_Factory create() {
    return INSTANCE;
  }

  public static BjCodePresenter newBjCodePresenter() {
    return new BjCodePresenter();
  }
}
