/*
 * Fills a SplashActivity's two injectable fields from Dagger providers. The presenter goes through
 * SunBaseActivity_MembersInjector, and the cacheManager field is written here. Each injectMembers
 * call asks both providers for a value, so sharing across activities follows the providers'
 * scopes.
 */
package com.quabevo.storymer.module.splash.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.database.manager.CacheManager;
import com.quabevo.storymer.module.splash.mvp.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> mPresenterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> mPresenterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The presenter is assigned by the base activity's injector helper before the cache manager is
    // set on this activity.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * This static setter writes the field directly, so cacheManager must stay accessible within this
   * package.
   */
  public static void injectCacheManager(SplashActivity instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
