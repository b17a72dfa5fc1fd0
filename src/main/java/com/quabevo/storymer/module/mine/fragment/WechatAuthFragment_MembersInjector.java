/*
 * Injects a WechatAuthFragment by taking a WechatAuthPresenter from the provider and handing it to
 * the base fragment injector as its presenter. The static create and the constructor build the
 * same injector.
 */
package com.quabevo.storymer.module.mine.fragment;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.module.mine.mvp.WechatAuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatAuthFragment_MembersInjector implements MembersInjector<WechatAuthFragment> {
  private final Provider<WechatAuthPresenter> mPresenterProvider;

  public WechatAuthFragment_MembersInjector(
      Provider<WechatAuthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WechatAuthFragment> create(
      Provider<WechatAuthPresenter> mPresenterProvider) {
    return new WechatAuthFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WechatAuthFragment instance) {
    // get is called on every injection, so whether fragments share a presenter depends on the
    // provider.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
