package com.quabevo.storymer.base;

import cn.sun.sbaselib.mvp.BaseMvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SunBaseFragment_MembersInjector<P extends BaseMvp.RxPresenter> implements MembersInjector<SunBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public SunBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BaseMvp.RxPresenter> MembersInjector<SunBaseFragment<P>> create(Provider<P> mPresenterProvider) {
    return new SunBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SunBaseFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends BaseMvp.RxPresenter> void injectMPresenter(SunBaseFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
