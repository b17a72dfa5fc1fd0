/*
 * Injects a MsgSyPresenter into a MsgSyFragment through
 * SunBaseFragment_MembersInjector.injectMPresenter, with the provider fixed at construction and
 * read lazily on each injectMembers call.
 */
package com.quabevo.storymer.module.mineMsg.fragment;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.module.mineMsg.mvp.MsgSyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgSyFragment_MembersInjector implements MembersInjector<MsgSyFragment> {
  /**
   * Final and set once, so an injector stays tied to a single presenter binding for its whole
   * life.
   */
  private final Provider<MsgSyPresenter> mPresenterProvider;

  public MsgSyFragment_MembersInjector(Provider<MsgSyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MsgSyFragment> create(
      Provider<MsgSyPresenter> mPresenterProvider) {
    return new MsgSyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MsgSyFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
