/*
 * Supplies a SetActivity with its MinePresenter and CacheManager through Dagger's MembersInjector.
 * Both providers are held from construction, and each injectMembers call takes one value from
 * each. The presenter is written by SunBaseActivity_MembersInjector.injectMPresenter, and the
 * cache manager is written by injectCacheManager.
 */
package com.quabevo.storymer.module.mine.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.database.manager.CacheManager;
import com.quabevo.storymer.module.mine.mvp.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
  private final Provider<MinePresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public SetActivity_MembersInjector(Provider<MinePresenter> mPresenterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<SetActivity> create(Provider<MinePresenter> mPresenterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SetActivity_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(SetActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * Writes the field directly, so cacheManager on SetActivity must stay visible to this package.
   * The static form lets the value be set without a provider.
   */
  public static void injectCacheManager(SetActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
