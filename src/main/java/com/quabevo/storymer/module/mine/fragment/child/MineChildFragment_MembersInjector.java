/*
 * Injects a MineChildFragment with two dependencies. The MinePresenter goes through the base
 * fragment injector, then the CacheManager is written straight into the fragment's cacheManager
 * field. Both come from providers held since construction.
 */
package com.quabevo.storymer.module.mine.fragment.child;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.database.manager.CacheManager;
import com.quabevo.storymer.module.mine.mvp.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineChildFragment_MembersInjector implements MembersInjector<MineChildFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MineChildFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<MineChildFragment> create(
      Provider<MinePresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
    return new MineChildFragment_MembersInjector(mPresenterProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(MineChildFragment instance) {
    // The presenter is set before the cache manager, and each provider's get runs once per
    // injection.
    SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * Static, so the field can be set with any CacheManager without a provider; this only compiles
   * because cacheManager is visible from this package.
   */
  public static void injectCacheManager(MineChildFragment instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }
}
