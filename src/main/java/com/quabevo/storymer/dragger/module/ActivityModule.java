/*
 * Supplies the Activity passed to the constructor, and presenters built around it, to a Dagger
 * graph. Each presenter method has no scope annotation, so Dagger calls it again and builds a new
 * presenter on every request.
 */
package com.quabevo.storymer.dragger.module;

import android.app.Activity;

import com.quabevo.storymer.dragger.scope.ActivityScope;
import com.quabevo.storymer.module.bjPay.mvp.BjDebtTsPresenter;
import com.quabevo.storymer.module.debtBind.mvp.DebtBankBindPresenter;
import com.quabevo.storymer.module.debtBind.mvp.DebtTsPresenter;
import com.quabevo.storymer.module.mine.mvp.AuthPresenter;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    /**
     * Held for the module's whole lifetime and handed to every presenter this module builds.
     */
    private Activity mActivity;

    public ActivityModule(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @ActivityScope
    @Provides
    Activity provideActivity() {
        return this.mActivity;
    }

    /**
     * Each call passes the same held Activity into a fresh presenter.
     */
    @Provides
    public AuthPresenter provideAuthPresent(){
        return new AuthPresenter(this.mActivity);
    }
    @Provides
    public DebtBankBindPresenter provideDebtBankBindPresent(){
        return new DebtBankBindPresenter(this.mActivity);
    }
    @Provides
    public DebtTsPresenter provideDebtTsPresenter(){
        return new DebtTsPresenter(this.mActivity);
    }
    @Provides
    public BjDebtTsPresenter provideBjDebtTsPresenter(){
        return new BjDebtTsPresenter(this.mActivity);
    }

}
