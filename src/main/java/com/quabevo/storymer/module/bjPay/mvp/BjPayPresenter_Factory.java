/*
 * Dagger factory for the dependency-free BjPayPresenter. The factory itself is a stateless
 * singleton, while each get() call constructs a separate presenter.
 */
package com.quabevo.storymer.module.bjPay.mvp;

import dagger.internal.Factory;

public final class BjPayPresenter_Factory implements Factory<BjPayPresenter> {
  private static final BjPayPresenter_Factory INSTANCE = new BjPayPresenter_Factory();

  @Override
  public BjPayPresenter get() {
    return new BjPayPresenter();
  }

  public static BjPayPresenter_Factory create() {
    return INSTANCE;
  }

  public static BjPayPresenter newBjPayPresenter() {
    return new BjPayPresenter();
  }
}
