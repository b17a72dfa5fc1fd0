/*
 * Gives an AuthCardActivity its AuthPresenter through Dagger's MembersInjector. The provider is
 * stored at construction, and each injectMembers call takes a value from it and passes it to
 * SunBaseActivity_MembersInjector.injectMPresenter; create is a static factory for the same
 * constructor.
 */
package com.quabevo.storymer.module.mine.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.mine.mvp.AuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCardActivity_MembersInjector implements MembersInjector<AuthCardActivity> {
  private final Provider<AuthPresenter> mPresenterProvider;

  public AuthCardActivity_MembersInjector(Provider<AuthPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuthCardActivity> create(
      Provider<AuthPresenter> mPresenterProvider) {
    return new AuthCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthCardActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
