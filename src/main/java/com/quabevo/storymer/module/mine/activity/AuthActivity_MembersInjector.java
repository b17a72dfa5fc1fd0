/*
 * Supplies an AuthActivity with its MineAuthPresenter and CacheManager through Dagger's
 * MembersInjector. The two providers are held from construction, and each injectMembers call takes
 * one value from each and writes both into the activity. The presenter goes through
 * SunBaseActivity_MembersInjector.injectMPresenter, and the cache manager goes through
 * injectCacheManager.
 */
package com.quabevo.storymer.module.mine.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.database.manager.CacheManager;
import com.quabevo.storymer.module.mine.mvp.MineAuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<MineAuthPresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public AuthActivity_MembersInjector(Provider<MineAuthPresenter> mPresenterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<MineAuthPresenter> mPresenterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new AuthActivity_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * Assigns the field directly, so cacheManager on AuthActivity must stay visible to this package.
   */
  public static void injectCacheManager(AuthActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
