/*
 * Injects a MyRateFragment by taking a RatePresenter from the provider and handing it to the base
 * fragment injector as its presenter. The static create and the constructor build the same
 * injector.
 */
package com.quabevo.storymer.module.mine.fragment;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.module.mine.mvp.RatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRateFragment_MembersInjector implements MembersInjector<MyRateFragment> {
  private final Provider<RatePresenter> mPresenterProvider;

  public MyRateFragment_MembersInjector(Provider<RatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyRateFragment> create(
      Provider<RatePresenter> mPresenterProvider) {
    return new MyRateFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyRateFragment instance) {
    // get is called on every injection, so whether fragments share a presenter depends on the
    // provider.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
