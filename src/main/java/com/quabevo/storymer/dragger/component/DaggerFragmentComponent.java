/*
 * Wires presenters and shared services into the app's fragments by implementing FragmentComponent.
 * A caller gets a Builder, supplies both a FragmentModule and an AppComponent, then calls build.
 * The constructor stores the AppComponent and wraps the module's Activity factory in a caching
 * provider. Each public inject overload forwards to a private helper. That helper creates a fresh
 * presenter for the fragment's mPresenter member, and for the home and mine fragments it also
 * takes the cache manager from the AppComponent. The Activity provider and the AppComponent
 * reference are the only state kept across calls.
 */
package com.quabevo.storymer.dragger.component;

import android.app.Activity;

import com.quabevo.storymer.base.SunBaseFragment_MembersInjector;
import com.quabevo.storymer.dragger.module.FragmentModule;
import com.quabevo.storymer.dragger.module.FragmentModule_ProvideActivityFactory;
import com.quabevo.storymer.module.bank.fragment.BankFragment;
import com.quabevo.storymer.module.bank.mvp.BankListPresenter;
import com.quabevo.storymer.module.blue.fragment.BlueBindListFragment;
import com.quabevo.storymer.module.blue.mvp.BlueBindPresenter;
import com.quabevo.storymer.module.cash.fragment.CashRecordFragment;
import com.quabevo.storymer.module.cash.mvp.CashRecordPresenter;
import com.quabevo.storymer.module.home.fragment.HomeNewFragment;
import com.quabevo.storymer.module.home.fragment.HomeNewFragment_MembersInjector;
import com.quabevo.storymer.module.home.mvp.HomePresenter;
import com.quabevo.storymer.module.homeDeal.fragment.FxListFragment;
import com.quabevo.storymer.module.homeDeal.fragment.JsListFragment;
import com.quabevo.storymer.module.homeDeal.fragment.JyListFragment;
import com.quabevo.storymer.module.homeDeal.mvp.FxPresenter;
import com.quabevo.storymer.module.homeDeal.mvp.JsPresenter;
import com.quabevo.storymer.module.homeDeal.mvp.JyPresenter;
import com.quabevo.storymer.module.integral.fragment.IntegralFragment;
import com.quabevo.storymer.module.integral.fragment.IntegralListFragment;
import com.quabevo.storymer.module.integral.mvp.IntegralListPresenter;
import com.quabevo.storymer.module.integral.mvp.IntegralPresenter;
import com.quabevo.storymer.module.login.fragment.ForgetOneFragment;
import com.quabevo.storymer.module.login.fragment.ForgetThreeFragment;
import com.quabevo.storymer.module.login.fragment.ForgetTwoFragment;
import com.quabevo.storymer.module.login.fragment.RegisterThreeFragment;
import com.quabevo.storymer.module.login.fragment.RegisterTwoFragment;
import com.quabevo.storymer.module.login.mvp.ForgetPresenter;
import com.quabevo.storymer.module.login.mvp.RegisterPresenter;
import com.quabevo.storymer.module.mine.fragment.MyInfoFragment;
import com.quabevo.storymer.module.mine.fragment.MyRateFragment;
import com.quabevo.storymer.module.mine.fragment.WechatAuthFragment;
import com.quabevo.storymer.module.mine.fragment.child.MineChildFragment;
import com.quabevo.storymer.module.mine.fragment.child.MineChildFragment_MembersInjector;
import com.quabevo.storymer.module.mine.mvp.MInfoPresenter;
import com.quabevo.storymer.module.mine.mvp.MinePresenter;
import com.quabevo.storymer.module.mine.mvp.RatePresenter;
import com.quabevo.storymer.module.mine.mvp.WechatAuthPresenter;
import com.quabevo.storymer.module.mineMsg.fragment.MsgJfFragment;
import com.quabevo.storymer.module.mineMsg.fragment.MsgSyFragment;
import com.quabevo.storymer.module.mineMsg.fragment.MsgSystemFragment;
import com.quabevo.storymer.module.mineMsg.mvp.MsgJfPresenter;
import com.quabevo.storymer.module.mineMsg.mvp.MsgSyPresenter;
import com.quabevo.storymer.module.mineMsg.mvp.MsgSystemPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Holds the module's Activity behind DoubleCheck, so the factory runs at most once per component
   * instance and every later getActivity call returns that same object.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Parent component kept for lookups made at injection time; only the home and mine helpers read
   * it, to get the cache manager.
   */
  private AppComponent appComponent;

  /**
   * Private so that instances come only from Builder.build, which has already checked that both
   * dependencies are set.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts a fresh, empty builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor; the builder's references are copied into fields, so calling a
   * builder setter afterwards does not change this component.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // The factory keeps builder.fragmentModule now, but DoubleCheck defers the call into the
    // module until the first get.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
  }

  @Override
  public Activity getActivity() {
    // The first call invokes the module's provider method; later calls return the cached Activity.
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload below only delegates to the matching private helper. Which overload runs
   * is chosen by the argument's compile-time type, so a fragment reference typed as a base class
   * matches none of them and must be cast to the exact fragment class.
   */
  @Override
  public void inject(RegisterTwoFragment registerTwoFragment) {
    injectRegisterTwoFragment(registerTwoFragment);
  }

  @Override
  public void inject(RegisterThreeFragment registerThreeFragment) {
    injectRegisterThreeFragment(registerThreeFragment);
  }

  @Override
  public void inject(ForgetOneFragment forgetOneFragment) {
    injectForgetOneFragment(forgetOneFragment);
  }

  @Override
  public void inject(ForgetTwoFragment forgetTwoFragment) {
    injectForgetTwoFragment(forgetTwoFragment);
  }

  @Override
  public void inject(ForgetThreeFragment forgetThreeFragment) {
    injectForgetThreeFragment(forgetThreeFragment);
  }

  @Override
  public void inject(HomeNewFragment homeNewFragment) {
    injectHomeNewFragment(homeNewFragment);
  }

  @Override
  public void inject(IntegralFragment integralFragment) {
    injectIntegralFragment(integralFragment);
  }

  @Override
  public void inject(IntegralListFragment integralListFragment) {
    injectIntegralListFragment(integralListFragment);
  }

  @Override
  public void inject(FxListFragment fxListFragment) {
    injectFxListFragment(fxListFragment);
  }

  @Override
  public void inject(JsListFragment jsListFragment) {
    injectJsListFragment(jsListFragment);
  }

  @Override
  public void inject(JyListFragment jyListFragment) {
    injectJyListFragment(jyListFragment);
  }

  @Override
  public void inject(MsgJfFragment msgJfFragment) {
    injectMsgJfFragment(msgJfFragment);
  }

  @Override
  public void inject(MsgSyFragment msgSyFragment) {
    injectMsgSyFragment(msgSyFragment);
  }

  @Override
  public void inject(MsgSystemFragment msgSystemFragment) {
    injectMsgSystemFragment(msgSystemFragment);
  }

  @Override
  public void inject(CashRecordFragment cashRecordFragment) {
    injectCashRecordFragment(cashRecordFragment);
  }

  @Override
  public void inject(MyInfoFragment myInfoFragment) {
    injectMyInfoFragment(myInfoFragment);
  }

  @Override
  public void inject(BankFragment bankFragment) {
    injectBankFragment(bankFragment);
  }

  @Override
  public void inject(BlueBindListFragment blueBindListFragment) {
    injectBlueBindListFragment(blueBindListFragment);
  }

  @Override
  public void inject(MyRateFragment myRateFragment) {
    injectMyRateFragment(myRateFragment);
  }

  @Override
  public void inject(MineChildFragment mineChildFragment) {
    injectMineChildFragment(mineChildFragment);
  }

  @Override
  public void inject(WechatAuthFragment wechatAuthFragment) {
    injectWechatAuthFragment(wechatAuthFragment);
  }

  /**
   * Every call builds a new RegisterPresenter, so RegisterTwoFragment and RegisterThreeFragment
   * never share presenter state, and injecting the same fragment twice replaces its presenter with
   * another new one. The returned instance is ignored by the inject method.
   */
  private RegisterTwoFragment injectRegisterTwoFragment(RegisterTwoFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new RegisterPresenter());
    return instance;
  }

  private RegisterThreeFragment injectRegisterThreeFragment(RegisterThreeFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new RegisterPresenter());
    return instance;
  }

  private ForgetOneFragment injectForgetOneFragment(ForgetOneFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new ForgetPresenter());
    return instance;
  }

  private ForgetTwoFragment injectForgetTwoFragment(ForgetTwoFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new ForgetPresenter());
    return instance;
  }

  private ForgetThreeFragment injectForgetThreeFragment(ForgetThreeFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new ForgetPresenter());
    return instance;
  }

  /**
   * Besides the presenter, HomeNewFragment receives the cache manager from the parent component;
   * the presenter is set first, and both are in place before this returns.
   */
  private HomeNewFragment injectHomeNewFragment(HomeNewFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new HomePresenter());
    // checkNotNull throws NullPointerException with the message shown if AppComponent's
    // getCacheManager returns null, so a missing cache manager fails here rather than later inside
    // the fragment.
    HomeNewFragment_MembersInjector.injectCacheManager(
        instance, Preconditions.checkNotNull(
            appComponent.getCacheManager(), 
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The helpers from here to the end differ only in fragment and presenter type: one new presenter
   * per call and nothing read from appComponent, except in the MineChildFragment helper.
   */
  private IntegralFragment injectIntegralFragment(IntegralFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new IntegralPresenter());
    return instance;
  }

  private IntegralListFragment injectIntegralListFragment(IntegralListFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new IntegralListPresenter());
    return instance;
  }

  private FxListFragment injectFxListFragment(FxListFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new FxPresenter());
    return instance;
  }

  private JsListFragment injectJsListFragment(JsListFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new JsPresenter());
    return instance;
  }

  private JyListFragment injectJyListFragment(JyListFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new JyPresenter());
    return instance;
  }

  private MsgJfFragment injectMsgJfFragment(MsgJfFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new MsgJfPresenter());
    return instance;
  }

  private MsgSyFragment injectMsgSyFragment(MsgSyFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new MsgSyPresenter());
    return instance;
  }

  private MsgSystemFragment injectMsgSystemFragment(MsgSystemFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new MsgSystemPresenter());
    return instance;
  }

  private CashRecordFragment injectCashRecordFragment(CashRecordFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new CashRecordPresenter());
    return instance;
  }

  private MyInfoFragment injectMyInfoFragment(MyInfoFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new MInfoPresenter());
    return instance;
  }

  private BankFragment injectBankFragment(BankFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new BankListPresenter());
    return instance;
  }

  private BlueBindListFragment injectBlueBindListFragment(BlueBindListFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new BlueBindPresenter());
    return instance;
  }

  private MyRateFragment injectMyRateFragment(MyRateFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new RatePresenter());
    return instance;
  }

  /**
   * Same pattern as the home helper: a new MinePresenter, then the cache manager from the parent
   * component, checked for null the same way.
   */
  private MineChildFragment injectMineChildFragment(MineChildFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new MinePresenter());
    MineChildFragment_MembersInjector.injectCacheManager(
        instance, Preconditions.checkNotNull(
            appComponent.getCacheManager(), 
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WechatAuthFragment injectWechatAuthFragment(WechatAuthFragment instance) {
    SunBaseFragment_MembersInjector.injectMPresenter(
        instance, new WechatAuthPresenter());
    return instance;
  }

  /**
   * Collects the two required dependencies. Setters may be called in any order and more than once,
   * with the last value winning, and build checks that both were set.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null at once with NullPointerException, so build's null check only catches a setter
     * that was never called.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Calling builder().appComponent(app).build() without fragmentModule throws
     * IllegalStateException naming FragmentModule. Because fragmentModule is checked first, the
     * message also names FragmentModule when neither dependency is set.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is not reset, so calling build again makes a second component with its own
      // Activity cache.
      return new DaggerFragmentComponent(this);
    }
  }

}
