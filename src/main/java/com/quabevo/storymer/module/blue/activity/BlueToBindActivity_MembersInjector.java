/*
 * Dagger members injector for BlueToBindActivity that obtains a BlueToBindPresenter from its
 * provider and delegates the actual field assignment to SunBaseActivity_MembersInjector.
 */
package com.quabevo.storymer.module.blue.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.blue.mvp.BlueToBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlueToBindActivity_MembersInjector implements MembersInjector<BlueToBindActivity> {
  private final Provider<BlueToBindPresenter> mPresenterProvider;

  public BlueToBindActivity_MembersInjector(Provider<BlueToBindPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Returns a fresh injector per call; the injector keeps only the provider, not a presenter, so
   * it can be reused across activity instances.
   */
  public static MembersInjector<BlueToBindActivity> create(
      Provider<BlueToBindPresenter> mPresenterProvider) {
    return new BlueToBindActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlueToBindActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
