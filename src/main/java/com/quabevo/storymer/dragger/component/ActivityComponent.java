/*
 * Declares the Dagger graph used per activity. Dagger generates an implementation that pulls
 * shared bindings from AppComponent and activity-level ones from ActivityModule, then fills the
 * injected fields of each listed activity. An activity passes itself to its matching inject
 * method, and only after that call are its injected fields set. Each activity class needs its own
 * inject overload here, and one without it cannot be injected through this component.
 */
package com.quabevo.storymer.dragger.component;

import android.app.Activity;

import com.quabevo.storymer.dragger.module.ActivityModule;
import com.quabevo.storymer.dragger.scope.ActivityScope;
import com.quabevo.storymer.module.agreen.activity.AgreeActivity;
import com.quabevo.storymer.module.appreciation.activity.AppreciationActivity;
import com.quabevo.storymer.module.bjPay.activity.BjBankActivity;
import com.quabevo.storymer.module.bjPay.activity.BjCodeActivity;
import com.quabevo.storymer.module.bjPay.activity.BjDebtTsBankBindActivity;
import com.quabevo.storymer.module.bjPay.activity.BjPayActivity;
import com.quabevo.storymer.module.blue.activity.BlueSignActivity;
import com.quabevo.storymer.module.blue.activity.BlueToBindActivity;
import com.quabevo.storymer.module.cash.activity.CashActivity;
import com.quabevo.storymer.module.debtBind.activity.DebtBankActivity;
import com.quabevo.storymer.module.debtBind.activity.DebtBankBindActivity;
import com.quabevo.storymer.module.debtBind.activity.DebtTsBankBindActivity;
import com.quabevo.storymer.module.debtBind.activity.QyDebtBankBindActivity;
import com.quabevo.storymer.module.homeDeal.activity.DealDetailActivity;
import com.quabevo.storymer.module.homeDeal.activity.JyListActivity;
import com.quabevo.storymer.module.integral.activity.IntegralDetailActivity;
import com.quabevo.storymer.module.login.activity.LoginActivity;
import com.quabevo.storymer.module.login.activity.LoginCodeActivity;
import com.quabevo.storymer.module.mine.activity.AuthActivity;
import com.quabevo.storymer.module.mine.activity.AuthCardActivity;
import com.quabevo.storymer.module.mine.activity.MyInfoQyActivity;
import com.quabevo.storymer.module.mine.activity.SetActivity;
import com.quabevo.storymer.module.mine.activity.WechatAuthActivity;
import com.quabevo.storymer.module.mineMsg.activity.MsgManagerActivity;
import com.quabevo.storymer.module.mineMsg.activity.MsgNewActivity;
import com.quabevo.storymer.module.mineVoucher.activity.VoucherActivity;
import com.quabevo.storymer.module.mineVoucher.activity.VoucherDetailctivity;
import com.quabevo.storymer.module.scanPay.activity.ScanActivity;
import com.quabevo.storymer.module.scanPay.activity.ScanCodeActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceFeedbackActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceHelpCateActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceHelpListActivity;
import com.quabevo.storymer.module.serviceCenter.activity.ServiceHelpListDetailActivity;
import com.quabevo.storymer.module.solt.activity.SlotCardActivity;
import com.quabevo.storymer.module.splash.activity.GuideActivity;
import com.quabevo.storymer.module.splash.activity.SplashActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Provision method: returns the Activity bound in the graph, so code holding the component can
     * read it without field injection.
     */
    Activity getActivity();

    /**
     * Dagger injects only members declared on the parameter's static type and its supertypes.
     * Passing a subclass of AgreeActivity through this overload leaves that subclass's own
     * injected fields unset.
     */
    void inject(AgreeActivity activity);

    void inject(AppreciationActivity activity);

    /**
     * Each module group adds one overload per activity, and the order of these declarations has no
     * effect on injection.
     */
    void inject(BjBankActivity activity);

    void inject(BjCodeActivity activity);

    void inject(BjDebtTsBankBindActivity activity);

    void inject(BjPayActivity activity);

    void inject(BlueSignActivity activity);

    void inject(BlueToBindActivity activity);

    void inject(CashActivity activity);

    void inject(DebtBankActivity activity);

    void inject(DebtBankBindActivity activity);

    void inject(DebtTsBankBindActivity activity);

    void inject(QyDebtBankBindActivity activity);

    void inject(DealDetailActivity activity);

    void inject(JyListActivity activity);

    void inject(IntegralDetailActivity activity);

    void inject(LoginActivity activity);

    void inject(LoginCodeActivity activity);

    void inject(AuthActivity activity);

    void inject(AuthCardActivity activity);

    void inject(MyInfoQyActivity activity);

    void inject(SetActivity activity);

    void inject(WechatAuthActivity activity);

    void inject(MsgManagerActivity activity);

    void inject(MsgNewActivity activity);

    void inject(VoucherActivity activity);

    void inject(VoucherDetailctivity activity);

    void inject(ScanActivity activity);

    void inject(ScanCodeActivity activity);

    void inject(ServiceActivity activity);

    void inject(ServiceFeedbackActivity activity);

    void inject(ServiceHelpCateActivity activity);

    void inject(ServiceHelpListActivity activity);

    void inject(ServiceHelpListDetailActivity activity);

    void inject(SlotCardActivity activity);

    void inject(GuideActivity activity);

    /**
     * Overloads differ only by parameter type, so Java picks the one matching the argument's
     * compile-time class. Adding an activity means adding an overload like this one.
     */
    void inject(SplashActivity activity);
}
