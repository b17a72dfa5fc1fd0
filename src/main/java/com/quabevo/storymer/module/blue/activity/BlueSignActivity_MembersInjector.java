/*
 * Dagger members injector for BlueSignActivity. injectMembers takes a BluePresenter from the
 * provider and passes it to SunBaseActivity_MembersInjector, which sets the activity's presenter.
 */
package com.quabevo.storymer.module.blue.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.blue.mvp.BluePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlueSignActivity_MembersInjector implements MembersInjector<BlueSignActivity> {
  private final Provider<BluePresenter> mPresenterProvider;

  public BlueSignActivity_MembersInjector(Provider<BluePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlueSignActivity> create(
      Provider<BluePresenter> mPresenterProvider) {
    return new BlueSignActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlueSignActivity instance) {
    // The provider is queried once per injectMembers call; whether that yields a new or a shared
    // presenter depends on the provider's scope.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
