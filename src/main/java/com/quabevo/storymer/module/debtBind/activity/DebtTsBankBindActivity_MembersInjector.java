/*
 * Injects a DebtTsBankBindActivity with a DebtTsPresenter and a CacheManager, both drawn from
 * providers given to the constructor or to create. The presenter goes through the base activity's
 * injector, which owns that field. The cache manager is written directly into the activity. Values
 * are fetched only when injectMembers runs, once from each provider.
 */
package com.quabevo.storymer.module.debtBind.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.database.manager.CacheManager;
import com.quabevo.storymer.module.debtBind.mvp.DebtTsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebtTsBankBindActivity_MembersInjector implements MembersInjector<DebtTsBankBindActivity> {
    private final Provider<DebtTsPresenter> mPresenterProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    public DebtTsBankBindActivity_MembersInjector(Provider<DebtTsPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    public static MembersInjector<DebtTsBankBindActivity> create(Provider<DebtTsPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
        return new DebtTsBankBindActivity_MembersInjector(mPresenterProvider, cacheManagerProvider);
    }

    @Override
    public void injectMembers(DebtTsBankBindActivity instance) {
        // The presenter is set first and the cache manager second; neither assignment depends on
        // the other.
        SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectCacheManager(instance, cacheManagerProvider.get());
    }

    /**
     * Writes the field directly, so cacheManager must be reachable from this package; the value is
     * stored exactly as passed.
     */
    public static void injectCacheManager(DebtTsBankBindActivity instance, CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }
}
