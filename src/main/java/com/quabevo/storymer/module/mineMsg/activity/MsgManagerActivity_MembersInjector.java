/*
 * Injects a MsgManagerPresenter into a MsgManagerActivity by delegating the assignment to
 * SunBaseActivity_MembersInjector.injectMPresenter; the provider is stored at construction and
 * asked for a presenter once per injectMembers call.
 */
package com.quabevo.storymer.module.mineMsg.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.mineMsg.mvp.MsgManagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgManagerActivity_MembersInjector
    implements MembersInjector<MsgManagerActivity> {
  private final Provider<MsgManagerPresenter> mPresenterProvider;

  public MsgManagerActivity_MembersInjector(Provider<MsgManagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MsgManagerActivity> create(
      Provider<MsgManagerPresenter> mPresenterProvider) {
    return new MsgManagerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MsgManagerActivity instance) {
    // The presenter is fetched on each call, so the provider's binding decides whether activities
    // get a fresh or a shared presenter.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
