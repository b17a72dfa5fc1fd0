/*
 * injectMembers asks each provider for an instance on every call, so whether fragments share a
 * presenter or cache manager depends on how the providers are scoped. The presenter is set through
 * the base fragment's injector because that field belongs to the base class. A provider that
 * throws stops injection before cacheManager is set.
 */
package com.quabevo.storymer.module.home.fragment;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.database.manager.CacheManager;
import com.quabevo.storymer.module.home.mvp.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for HomeNewFragment. The presenter is set first through the base-fragment
 * injector, then the CacheManager field.
 */
public final class HomeNewFragment_MembersInjector implements MembersInjector<HomeNewFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public HomeNewFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Static factory that only stores the providers; it is equivalent to the constructor.
   */
  public static MembersInjector<HomeNewFragment> create(
      Provider<HomePresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    return new HomeNewFragment_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(HomeNewFragment instance) {
    // Presenter first; cacheManager is set only after this returns.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectCacheManager(HomeNewFragment instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
