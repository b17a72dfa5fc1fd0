/*
 * Injects a CashRecordFragment by taking a CashRecordPresenter from the supplied provider and
 * storing it through the base fragment's injector, because the presenter field belongs to that
 * base type.
 */
package com.quabevo.storymer.module.cash.fragment;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.module.cash.mvp.CashRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashRecordFragment_MembersInjector implements MembersInjector<CashRecordFragment> {
    private final Provider<CashRecordPresenter> mPresenterProvider;

    public CashRecordFragment_MembersInjector(Provider<CashRecordPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CashRecordFragment> create(Provider<CashRecordPresenter> mPresenterProvider) {
        return new CashRecordFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CashRecordFragment instance) {
        // The provider is asked on each injection, so how the presenter binding is scoped decides
        // whether fragments share a presenter.
        SunBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
