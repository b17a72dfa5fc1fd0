/*
 * Injects a DebtBankBindActivity with two values: a DebtBankBindPresenter stored through the base
 * activity's injector, and a CacheManager written to the activity's own field. Both providers are
 * handed in through the constructor or create. They are asked for values only when injectMembers
 * runs, once per provider per injection.
 */
package com.quabevo.storymer.module.debtBind.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.database.manager.CacheManager;
import com.quabevo.storymer.module.debtBind.mvp.DebtBankBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebtBankBindActivity_MembersInjector implements MembersInjector<DebtBankBindActivity> {
    private final Provider<DebtBankBindPresenter> mPresenterProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    public DebtBankBindActivity_MembersInjector(Provider<DebtBankBindPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    public static MembersInjector<DebtBankBindActivity> create(Provider<DebtBankBindPresenter> mPresenterProvider, Provider<CacheManager> cacheManagerProvider) {
        return new DebtBankBindActivity_MembersInjector(mPresenterProvider, cacheManagerProvider);
    }

    @Override
    public void injectMembers(DebtBankBindActivity instance) {
        // The presenter is set first and the cache manager second; neither step reads the other.
        SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectCacheManager(instance, cacheManagerProvider.get());
    }

    /**
     * Assigns the field directly, so cacheManager must be visible from this package, and the value
     * is stored as given.
     */
    public static void injectCacheManager(DebtBankBindActivity instance, CacheManager cacheManager) {
        instance.cacheManager = cacheManager;
    }
}
