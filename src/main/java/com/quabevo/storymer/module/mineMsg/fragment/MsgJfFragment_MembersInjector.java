/*
 * Injects a MsgJfPresenter into a MsgJfFragment by passing it to
 * SunBaseFragment_MembersInjector.injectMPresenter; create() only wraps the constructor, so either
 * way yields an injector bound to one provider.
 */
package com.quabevo.storymer.module.mineMsg.fragment;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.module.mineMsg.mvp.MsgJfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgJfFragment_MembersInjector implements MembersInjector<MsgJfFragment> {
  private final Provider<MsgJfPresenter> mPresenterProvider;

  public MsgJfFragment_MembersInjector(Provider<MsgJfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MsgJfFragment> create(
      Provider<MsgJfPresenter> mPresenterProvider) {
    return new MsgJfFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MsgJfFragment instance) {
    // One presenter is requested from the provider per call.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
