package com.quabevo.storymer.base;

import cn.sun.sbaselib.mvp.BaseMvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SunBaseActivity_MembersInjector<P extends BaseMvp.RxPresenter> implements MembersInjector<SunBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public SunBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BaseMvp.RxPresenter> MembersInjector<SunBaseActivity<P>> create(Provider<P> mPresenterProvider) {
    return new SunBaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SunBaseActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends BaseMvp.RxPresenter> void injectMPresenter(SunBaseActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
