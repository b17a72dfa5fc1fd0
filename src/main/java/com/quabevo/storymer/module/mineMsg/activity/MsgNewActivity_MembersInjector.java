/*
 * Injects a MsgPresenter into a MsgNewActivity through
 * SunBaseActivity_MembersInjector.injectMPresenter, using a provider stored at construction and
 * queried once per injectMembers call.
 */
package com.quabevo.storymer.module.mineMsg.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.mineMsg.mvp.MsgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgNewActivity_MembersInjector implements MembersInjector<MsgNewActivity> {
  private final Provider<MsgPresenter> mPresenterProvider;

  public MsgNewActivity_MembersInjector(Provider<MsgPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MsgNewActivity> create(
      Provider<MsgPresenter> mPresenterProvider) {
    return new MsgNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MsgNewActivity instance) {
    // A null or failing provider shows up here, when the activity is injected, not when the
    // injector is created.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
