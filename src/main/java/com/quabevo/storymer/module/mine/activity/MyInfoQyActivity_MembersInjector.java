/*
 * Gives a MyInfoQyActivity its MInfoPresenter through Dagger's MembersInjector. The provider is
 * stored at construction, and each injectMembers call takes a value from it and passes it to
 * SunBaseActivity_MembersInjector.injectMPresenter; create is a static factory for the same
 * constructor.
 */
package com.quabevo.storymer.module.mine.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.mine.mvp.MInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInfoQyActivity_MembersInjector implements MembersInjector<MyInfoQyActivity> {
  private final Provider<MInfoPresenter> mPresenterProvider;

  public MyInfoQyActivity_MembersInjector(Provider<MInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyInfoQyActivity> create(
      Provider<MInfoPresenter> mPresenterProvider) {
    return new MyInfoQyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyInfoQyActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
