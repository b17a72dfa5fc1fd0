/*
 * Injects a DebtBankActivity with a DebtBankPresenter taken from its provider and written through
 * the base activity's injector, which owns the presenter field.
 */
package com.quabevo.storymer.module.debtBind.activity;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;
import com.quabevo.storymer.module.debtBind.mvp.DebtBankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebtBankActivity_MembersInjector implements MembersInjector<DebtBankActivity> {
    private final Provider<DebtBankPresenter> mPresenterProvider;

    public DebtBankActivity_MembersInjector(Provider<DebtBankPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DebtBankActivity> create(Provider<DebtBankPresenter> mPresenterProvider) {
        return new DebtBankActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DebtBankActivity instance) {
        // Provider.get runs only here, at injection time, so the injector can be built before the
        // presenter's own dependencies exist.
        SunBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
