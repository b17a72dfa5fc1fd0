/*
 * Fills a GuideActivity's two injectable fields from Dagger providers. The presenter is written
 * through SunBaseActivity_MembersInjector, and the cacheManager field is written here. Each
 * injectMembers call asks both providers for a fresh get(), so whether instances are shared
 * depends on the providers' scopes.
 */
package com.quabevo.storymer.module.splash.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.database.manager.CacheManager;
import com.quabevo.storymer.module.splash.mvp.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<SplashPresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public GuideActivity_MembersInjector(Provider<SplashPresenter> mPresenterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<GuideActivity> create(
      Provider<SplashPresenter> mPresenterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new GuideActivity_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    // The presenter is set before the cache manager. This class only supplies the value; the
    // presenter field is assigned by the SunBaseActivity injector helper.
    SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * This is static so a component can set only this field. It writes the field directly, so
   * cacheManager must stay visible within this package and cannot be private.
   */
  public static void injectCacheManager(GuideActivity instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
