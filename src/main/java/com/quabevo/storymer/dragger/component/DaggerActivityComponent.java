package com.quabevo.storymer.dragger.component;

import android.app.Activity;

import com.quabevo.storymer.dragger.module.ActivityModule;
import com.quabevo.storymer.dragger.module.ActivityModule_ProvideActivityFactory;
import com.quabevo.storymer.module.debtBind.activity.DebtBankActivity;
import com.quabevo.storymer.module.debtBind.activity.DebtBankBindActivity;
import com.quabevo.storymer.module.debtBind.activity.DebtBankBindActivity_MembersInjector;
import com.quabevo.storymer.module.debtBind.activity.DebtTsBankBindActivity;
import com.quabevo.storymer.module.debtBind.activity.DebtTsBankBindActivity_MembersInjector;
import com.quabevo.storymer.module.debtBind.activity.QyDebtBankBindActivity;
import com.quabevo.storymer.module.debtBind.activity.QyDebtBankBindActivity_MembersInjector;
import com.quabevo.storymer.module.debtBind.mvp.DebtBankBindPresenter;
import com.quabevo.storymer.module.debtBind.mvp.DebtBankPresenter;
import com.quabevo.storymer.module.debtBind.mvp.DebtTsPresenter;
import com.quabevo.storymer.module.login.activity.LoginActivity;
import com.quabevo.storymer.module.login.mvp.LoginPresenter;
import com.quabevo.storymer.module.splash.activity.GuideActivity;
import com.quabevo.storymer.module.splash.activity.GuideActivity_MembersInjector;
import com.quabevo.storymer.module.splash.activity.SplashActivity;
import com.quabevo.storymer.module.splash.activity.SplashActivity_MembersInjector;
import com.quabevo.storymer.module.splash.mvp.SplashPresenter;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent by wiring each activity directly: a new presenter for every inject
 * call, the cache manager from the parent AppComponent. Instances are created only through Builder.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<Activity> provideActivityProvider;

  private ActivityModule activityModule;

  private AppComponent appComponent;

  private DaggerActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(LoginActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new LoginPresenter());
  }

  @Override
  public void inject(GuideActivity activity) {
    GuideActivity_MembersInjector.injectCacheManager(activity, cacheManager());
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new SplashPresenter());
  }

  @Override
  public void inject(SplashActivity activity) {
    SplashActivity_MembersInjector.injectCacheManager(activity, cacheManager());
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new SplashPresenter());
  }

  @Override
  public void inject(DebtBankActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new DebtBankPresenter());
  }

  @Override
  public void inject(DebtBankBindActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new DebtBankBindPresenter(getActivity()));
    DebtBankBindActivity_MembersInjector.injectCacheManager(activity, cacheManager());
  }

  @Override
  public void inject(DebtTsBankBindActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new DebtTsPresenter(getActivity()));
    DebtTsBankBindActivity_MembersInjector.injectCacheManager(activity, cacheManager());
  }

  @Override
  public void inject(QyDebtBankBindActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new DebtBankBindPresenter(getActivity()));
    QyDebtBankBindActivity_MembersInjector.injectCacheManager(activity, cacheManager());
  }

  private com.quabevo.storymer.database.manager.CacheManager cacheManager() {
    return Preconditions.checkNotNull(appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }
  }
}
