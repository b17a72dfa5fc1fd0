package com.quabevo.storymer.dragger.component;

import android.app.Activity;

import com.quabevo.storymer.dragger.module.ActivityModule;
import com.quabevo.storymer.dragger.module.ActivityModule_ProvideActivityFactory;
import com.quabevo.storymer.module.login.activity.LoginActivity;
import com.quabevo.storymer.module.login.mvp.LoginPresenter;
import com.quabevo.storymer.module.splash.activity.GuideActivity;
import com.quabevo.storymer.module.splash.activity.GuideActivity_MembersInjector;
import com.quabevo.storymer.module.splash.activity.SplashActivity;
import com.quabevo.storymer.module.splash.activity.SplashActivity_MembersInjector;
import com.quabevo.storymer.module.splash.mvp.SplashPresenter;
import com.quabevo.storymer.module.blue.activity.BlueSignActivity;
import com.quabevo.storymer.module.blue.activity.BlueSignActivity_MembersInjector;
import com.quabevo.storymer.module.blue.activity.BlueToBindActivity;
import com.quabevo.storymer.module.blue.activity.BlueToBindActivity_MembersInjector;
import com.quabevo.storymer.module.blue.mvp.BluePresenter;
import com.quabevo.storymer.module.blue.mvp.BlueToBindPresenter;
import com.quabevo.storymer.module.mine.activity.WechatAuthActivity;
import com.quabevo.storymer.module.mine.activity.WechatAuthActivity_MembersInjector;
import com.quabevo.storymer.module.mine.mvp.WechatAuthPresenter_Factory;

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
  public void inject(BlueSignActivity activity) {
    BlueSignActivity_MembersInjector.create(BluePresenter::new).injectMembers(activity);
  }

  @Override
  public void inject(BlueToBindActivity activity) {
    BlueToBindActivity_MembersInjector.create(BlueToBindPresenter::new).injectMembers(activity);
  }

  @Override
  public void inject(WechatAuthActivity activity) {
    WechatAuthActivity_MembersInjector.create(WechatAuthPresenter_Factory.create()).injectMembers(activity);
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
