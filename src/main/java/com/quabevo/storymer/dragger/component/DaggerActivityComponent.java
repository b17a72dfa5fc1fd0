/*
 * Builds the activity-level injector. Builder collects an ActivityModule and an AppComponent, and
 * the constructor wraps the module's activity binding in a memoizing provider. Each inject(...)
 * overload then hands one screen its presenter and, where the screen needs it, the cache. No
 * presenter is kept in a field: each is built during the call by a constructor, a factory or a
 * module method. The cache is fetched from the parent component through cacheManager() at every
 * call that needs it. getActivity() and the presenters that take an Activity share the one
 * memoized instance.
 */
package com.quabevo.storymer.dragger.component;

import android.app.Activity;

import com.quabevo.storymer.dragger.module.ActivityModule;
import com.quabevo.storymer.dragger.module.ActivityModule_ProvideActivityFactory;
import com.quabevo.storymer.dragger.module.ActivityModule_ProvideBjDebtTsPresenterFactory;
import com.quabevo.storymer.module.bjPay.activity.BjBankActivity;
import com.quabevo.storymer.module.bjPay.activity.BjCodeActivity;
import com.quabevo.storymer.module.bjPay.activity.BjDebtTsBankBindActivity;
import com.quabevo.storymer.module.bjPay.activity.BjPayActivity;
import com.quabevo.storymer.module.bjPay.mvp.BjBankListPresenter_Factory;
import com.quabevo.storymer.module.bjPay.mvp.BjCodePresenter_Factory;
import com.quabevo.storymer.module.bjPay.mvp.BjPayPresenter_Factory;
import com.quabevo.storymer.module.cash.activity.CashActivity;
import com.quabevo.storymer.module.cash.mvp.CashPresenter;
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
import com.quabevo.storymer.module.homeDeal.activity.DealDetailActivity;
import com.quabevo.storymer.module.homeDeal.activity.JyListActivity;
import com.quabevo.storymer.module.homeDeal.mvp.DealDetailPresenter;
import com.quabevo.storymer.module.homeDeal.mvp.JyPresenter;
import com.quabevo.storymer.module.integral.activity.IntegralDetailActivity;
import com.quabevo.storymer.module.integral.mvp.IntegralListPresenter;
import com.quabevo.storymer.module.mineMsg.activity.MsgManagerActivity;
import com.quabevo.storymer.module.mineMsg.activity.MsgNewActivity;
import com.quabevo.storymer.module.mineMsg.mvp.MsgManagerPresenter;
import com.quabevo.storymer.module.mineMsg.mvp.MsgPresenter;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceFeedbackActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceHelpCateActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceHelpListActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceHelpListDetailActivity;
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceFeedBackPresenter;
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceHelpCatePresenter;
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceHelpListPresenter;
import com.quabevo.storymer.module.serviceCenter.mvp.ServicePresenter;
import com.quabevo.storymer.module.login.activity.LoginActivity;
import com.quabevo.storymer.module.login.activity.LoginCodeActivity;
import com.quabevo.storymer.module.login.mvp.LoginPresenter;
import com.quabevo.storymer.module.scanPay.activity.ScanActivity;
import com.quabevo.storymer.module.scanPay.activity.ScanActivity_MembersInjector;
import com.quabevo.storymer.module.scanPay.activity.ScanCodeActivity;
import com.quabevo.storymer.module.scanPay.activity.ScanCodeActivity_MembersInjector;
import com.quabevo.storymer.module.scanPay.mvp.ScanCodePresenter;
import com.quabevo.storymer.module.scanPay.mvp.ScanPayPresenter;
import com.quabevo.storymer.module.solt.activity.SlotCardActivity;
import com.quabevo.storymer.module.solt.mvp.SlotCardPresenter;
import com.quabevo.storymer.module.splash.activity.GuideActivity;
import com.quabevo.storymer.module.splash.activity.GuideActivity_MembersInjector;
import com.quabevo.storymer.module.splash.activity.SplashActivity;
import com.quabevo.storymer.module.splash.activity.SplashActivity_MembersInjector;
import com.quabevo.storymer.module.splash.mvp.SplashPresenter;
import com.quabevo.storymer.module.appreciation.activity.AppreciationActivity;
import com.quabevo.storymer.module.appreciation.mvp.AppreciationPresenter;
import com.quabevo.storymer.module.agreen.activity.AgreeActivity;
import com.quabevo.storymer.module.agreen.mvp.AgreePresenter;
import com.quabevo.storymer.module.blue.activity.BlueSignActivity;
import com.quabevo.storymer.module.blue.activity.BlueSignActivity_MembersInjector;
import com.quabevo.storymer.module.blue.activity.BlueToBindActivity;
import com.quabevo.storymer.module.blue.activity.BlueToBindActivity_MembersInjector;
import com.quabevo.storymer.module.blue.mvp.BluePresenter;
import com.quabevo.storymer.module.blue.mvp.BlueToBindPresenter;
import com.quabevo.storymer.module.mine.activity.AuthActivity;
import com.quabevo.storymer.module.mine.activity.AuthActivity_MembersInjector;
import com.quabevo.storymer.module.mine.activity.AuthCardActivity;
import com.quabevo.storymer.module.mine.activity.AuthCardActivity_MembersInjector;
import com.quabevo.storymer.module.mine.activity.MyInfoQyActivity;
import com.quabevo.storymer.module.mine.activity.MyInfoQyActivity_MembersInjector;
import com.quabevo.storymer.module.mine.activity.SetActivity;
import com.quabevo.storymer.module.mine.activity.SetActivity_MembersInjector;
import com.quabevo.storymer.module.mine.activity.WechatAuthActivity;
import com.quabevo.storymer.module.mine.activity.WechatAuthActivity_MembersInjector;
import com.quabevo.storymer.module.mine.mvp.MInfoPresenter;
import com.quabevo.storymer.module.mine.mvp.MineAuthPresenter;
import com.quabevo.storymer.module.mine.mvp.MinePresenter;
import com.quabevo.storymer.module.mine.mvp.WechatAuthPresenter_Factory;
import com.quabevo.storymer.module.mineVoucher.activity.VoucherActivity;
import com.quabevo.storymer.module.mineVoucher.activity.VoucherActivity_MembersInjector;
import com.quabevo.storymer.module.mineVoucher.activity.VoucherDetailctivity;
import com.quabevo.storymer.module.mineVoucher.activity.VoucherDetailctivity_MembersInjector;
import com.quabevo.storymer.module.mineVoucher.mvp.VoucherPresenter_Factory;
import com.quabevo.storymer.module.mineVoucher.mvp.VoucherRecordPresenter_Factory;

import com.quabevo.storymer.base.SunBaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent by wiring each activity directly: a new presenter for every inject
 * call, the cache manager from the parent AppComponent. Instances are created only through Builder.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * DoubleCheck means ActivityModule.provideActivity() runs only on the first get(), and later
   * calls return that same Activity. The module is not asked while the component is being
   * constructed.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Kept for the two presenters read straight from the module, those of BjDebtTsBankBindActivity
   * and AuthCardActivity.
   */
  private ActivityModule activityModule;

  /**
   * The parent is the only source of the CacheManager, and cacheManager() reads it again on each
   * inject that needs it.
   */
  private AppComponent appComponent;

  /**
   * build() has already rejected a missing module or parent, and this private constructor is
   * reached only from there, so these fields are never null.
   */
  private DaggerActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
  }

  /**
   * Returns an empty Builder. Both activityModule(...) and appComponent(...) must be called on it
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Activity getActivity() {
    // Returns the memoized Activity. The first call runs the module and throws
    // NullPointerException if it yields null. For example, two calls return the same object.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(LoginActivity activity) {
    // Each call constructs a new LoginPresenter, so injecting the same activity twice replaces its
    // presenter with a second instance.
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new LoginPresenter());
  }

  @Override
  public void inject(GuideActivity activity) {
    // Guide and Splash both get a SplashPresenter and the shared cache. Each inject fetches the
    // cache from the parent rather than holding it.
    GuideActivity_MembersInjector.injectCacheManager(activity, cacheManager());
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new SplashPresenter());
  }

  @Override
  public void inject(SplashActivity activity) {
    SplashActivity_MembersInjector.injectCacheManager(activity, cacheManager());
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new SplashPresenter());
  }

  @Override
  public void inject(IntegralDetailActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new IntegralListPresenter());
  }

  @Override
  public void inject(LoginCodeActivity activity) {
    // LoginCodeActivity uses the same presenter class as LoginActivity but gets its own instance.
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new LoginPresenter());
  }

  @Override
  public void inject(DealDetailActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new DealDetailPresenter());
  }

  @Override
  public void inject(JyListActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new JyPresenter());
  }

  @Override
  public void inject(AppreciationActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new AppreciationPresenter());
  }

  @Override
  public void inject(AgreeActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new AgreePresenter());
  }

  @Override
  public void inject(MyInfoQyActivity activity) {
    // Passes MInfoPresenter::new as the Provider, so the presenter is created only when the
    // injector asks for it.
    MyInfoQyActivity_MembersInjector.create(MInfoPresenter::new).injectMembers(activity);
  }

  @Override
  public void inject(SetActivity activity) {
    // this::cacheManager defers the parent lookup until the injector asks for the cache, unlike
    // the direct cacheManager() calls elsewhere.
    SetActivity_MembersInjector.create(MinePresenter::new, this::cacheManager).injectMembers(activity);
  }

  @Override
  public void inject(VoucherActivity activity) {
    // VoucherPresenter_Factory supplies the presenter to the injector instead of a constructor
    // reference.
    VoucherActivity_MembersInjector.create(VoucherPresenter_Factory.create()).injectMembers(activity);
  }

  @Override
  public void inject(VoucherDetailctivity activity) {
    VoucherDetailctivity_MembersInjector.create(VoucherRecordPresenter_Factory.create()).injectMembers(activity);
  }

  @Override
  public void inject(CashActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new CashPresenter());
  }

  @Override
  public void inject(ServiceActivity activity) {
    // Each service screen gets a new presenter of its own class on every inject call.
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new ServicePresenter());
  }

  @Override
  public void inject(ServiceFeedbackActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new ServiceFeedBackPresenter());
  }

  @Override
  public void inject(ServiceHelpCateActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new ServiceHelpCatePresenter());
  }

  @Override
  public void inject(ServiceHelpListActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new ServiceHelpListPresenter());
  }

  /**
   * The detail screen gets the same presenter class as the help list, as a separate instance.
   */
  @Override
  public void inject(ServiceHelpListDetailActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new ServiceHelpListPresenter());
  }

  @Override
  public void inject(MsgManagerActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new MsgManagerPresenter());
  }

  @Override
  public void inject(MsgNewActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new MsgPresenter());
  }

  @Override
  public void inject(ScanActivity activity) {
    // ScanActivity and ScanCodeActivity receive Provider constructor references, so each get()
    // made by their injectors builds a new presenter.
    ScanActivity_MembersInjector.create(ScanPayPresenter::new).injectMembers(activity);
  }

  @Override
  public void inject(ScanCodeActivity activity) {
    ScanCodeActivity_MembersInjector.create(ScanCodePresenter::new).injectMembers(activity);
  }

  @Override
  public void inject(SlotCardActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new SlotCardPresenter());
  }

  @Override
  public void inject(BjBankActivity activity) {
    // These presenters come from their factories' get(), and create() makes a new factory on every
    // call.
    SunBaseActivity_MembersInjector.injectMPresenter(activity, BjBankListPresenter_Factory.create().get());
  }

  @Override
  public void inject(BjCodeActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, BjCodePresenter_Factory.create().get());
  }

  @Override
  public void inject(BjDebtTsBankBindActivity activity) {
    // The cache is assigned to the activity field directly, before the presenter that the stored
    // ActivityModule builds.
    activity.cacheManager = cacheManager();
    SunBaseActivity_MembersInjector.injectMPresenter(activity, ActivityModule_ProvideBjDebtTsPresenterFactory.proxyProvideBjDebtTsPresenter(activityModule));
  }

  @Override
  public void inject(BjPayActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, BjPayPresenter_Factory.create().get());
  }

  @Override
  public void inject(BlueSignActivity activity) {
    // Both Blue screens follow the same Provider pattern with their own presenter classes.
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

  @Override
  public void inject(DebtBankActivity activity) {
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new DebtBankPresenter());
  }

  @Override
  public void inject(DebtBankBindActivity activity) {
    // The presenter receives getActivity(), the module's memoized Activity, so every presenter
    // built with it on this component shares that object. The first such call throws
    // NullPointerException if the module returns null.
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new DebtBankBindPresenter(getActivity()));
    DebtBankBindActivity_MembersInjector.injectCacheManager(activity, cacheManager());
  }

  @Override
  public void inject(DebtTsBankBindActivity activity) {
    // DebtTsPresenter also takes the memoized Activity, and the cache is injected after the
    // presenter, as on the other debt-bind screens.
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new DebtTsPresenter(getActivity()));
    DebtTsBankBindActivity_MembersInjector.injectCacheManager(activity, cacheManager());
  }

  @Override
  public void inject(QyDebtBankBindActivity activity) {
    // Uses the same presenter class as DebtBankBindActivity, with the cache injected after it.
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new DebtBankBindPresenter(getActivity()));
    QyDebtBankBindActivity_MembersInjector.injectCacheManager(activity, cacheManager());
  }

  @Override
  public void inject(AuthActivity activity) {
    // MineAuthPresenter is built without the Activity, unlike the debt-bind presenters.
    SunBaseActivity_MembersInjector.injectMPresenter(activity, new MineAuthPresenter());
    AuthActivity_MembersInjector.injectCacheManager(activity, cacheManager());
  }

  @Override
  public void inject(AuthCardActivity activity) {
    // A method reference on the stored module, so each get() the injector makes calls
    // provideAuthPresent on that module.
    AuthCardActivity_MembersInjector.create(activityModule::provideAuthPresent).injectMembers(activity);
  }

  private com.quabevo.storymer.database.manager.CacheManager cacheManager() {
    // Asks the parent on every call, and a null answer throws NullPointerException with this
    // message. With DaggerAppComponent as the parent, this is ManagerFactory's cache, which is
    // replaced when the application context changes.
    return Preconditions.checkNotNull(appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Collects the two required parts, and each setter returns this for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here at once with NullPointerException, so build() only has to
      // detect a setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // Example: builder().appComponent(app).build() without activityModule(...) throws
      // IllegalStateException naming ActivityModule. The module is checked before the parent.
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
