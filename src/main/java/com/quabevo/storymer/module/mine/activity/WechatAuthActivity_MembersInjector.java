/*
 * Gives a WechatAuthActivity its WechatAuthPresenter through Dagger's MembersInjector. The
 * provider is stored at construction, and each injectMembers call takes a value from it and passes
 * it to SunBaseActivity_MembersInjector.injectMPresenter; create is a static factory for the same
 * constructor.
 */
package com.quabevo.storymer.module.mine.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.mine.mvp.WechatAuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatAuthActivity_MembersInjector implements MembersInjector<WechatAuthActivity> {
  private final Provider<WechatAuthPresenter> mPresenterProvider;

  public WechatAuthActivity_MembersInjector(
      Provider<WechatAuthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WechatAuthActivity> create(
      Provider<WechatAuthPresenter> mPresenterProvider) {
    return new WechatAuthActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WechatAuthActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
