/*
 * Injects a MyInfoFragment by taking an MInfoPresenter from the provider and handing it to the
 * base fragment injector as its presenter. The static create and the constructor build the same
 * injector.
 */
package com.quabevo.storymer.module.mine.fragment;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.module.mine.mvp.MInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInfoFragment_MembersInjector implements MembersInjector<MyInfoFragment> {
  private final Provider<MInfoPresenter> mPresenterProvider;

  public MyInfoFragment_MembersInjector(Provider<MInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyInfoFragment> create(
      Provider<MInfoPresenter> mPresenterProvider) {
    return new MyInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyInfoFragment instance) {
    // get is called on every injection, so whether fragments share a presenter depends on the
    // provider.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
