/*
 * Dagger members injector for BlueBindListFragment. injectMembers fetches a BlueBindPresenter from
 * the provider and passes it to SunBaseFragment_MembersInjector to set the fragment's presenter.
 */
package com.quabevo.storymer.module.blue.fragment;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.module.blue.mvp.BlueBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlueBindListFragment_MembersInjector implements MembersInjector<BlueBindListFragment> {
  private final Provider<BlueBindPresenter> mPresenterProvider;

  public BlueBindListFragment_MembersInjector(Provider<BlueBindPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BlueBindListFragment> create(
      Provider<BlueBindPresenter> mPresenterProvider) {
    return new BlueBindListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlueBindListFragment instance) {
    // Dagger calls this on an already constructed fragment, so the presenter is set after
    // construction and is not available inside the constructor.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
