/*
 * Lets Dagger obtain a BjDebtTsPresenter on demand from an ActivityModule. get calls the static
 * proxy, which invokes the module's provider method and rejects a null result.
 */
package com.quabevo.storymer.dragger.module;

import com.quabevo.storymer.module.bjPay.mvp.BjDebtTsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideBjDebtTsPresenterFactory implements Factory<BjDebtTsPresenter> {
  private final ActivityModule module;

  public ActivityModule_ProvideBjDebtTsPresenterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BjDebtTsPresenter get() {
    return proxyProvideBjDebtTsPresenter(module);
  }

  public static ActivityModule_ProvideBjDebtTsPresenterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideBjDebtTsPresenterFactory(module);
  }

  public static BjDebtTsPresenter proxyProvideBjDebtTsPresenter(ActivityModule instance) {
    // Throws NullPointerException with this message if the module returns null, so get never
    // yields null.
    return Preconditions.checkNotNull(instance.provideBjDebtTsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
