/*
 * Injects a MsgSystemPresenter into a MsgSystemFragment by delegating to
 * SunBaseFragment_MembersInjector.injectMPresenter; the provider is stored at construction and
 * only consulted when injectMembers runs.
 */
package com.quabevo.storymer.module.mineMsg.fragment;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.module.mineMsg.mvp.MsgSystemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgSystemFragment_MembersInjector
    implements MembersInjector<MsgSystemFragment> {
  private final Provider<MsgSystemPresenter> mPresenterProvider;

  public MsgSystemFragment_MembersInjector(Provider<MsgSystemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MsgSystemFragment> create(
      Provider<MsgSystemPresenter> mPresenterProvider) {
    return new MsgSystemFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MsgSystemFragment instance) {
    // Calling this again on the same fragment requests another presenter and passes that one in
    // too.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
