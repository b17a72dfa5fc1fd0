/*
 * Declares which fragments the fragment-level component can inject and what that component
 * exposes. It depends on AppComponent for app-wide services and installs FragmentModule for the
 * hosting Activity. DaggerFragmentComponent implements every method here, so any new inject method
 * needs a matching implementation there or the build fails. Callers hand a fragment of an exact
 * listed type to inject, which fills that fragment's members.
 */
package com.quabevo.storymer.dragger.component;

import android.app.Activity;

import com.quabevo.storymer.dragger.module.FragmentModule;
import com.quabevo.storymer.dragger.scope.FragmentScope;
import com.quabevo.storymer.module.bank.fragment.BankFragment;
import com.quabevo.storymer.module.blue.fragment.BlueBindListFragment;
import com.quabevo.storymer.module.cash.fragment.CashRecordFragment;
import com.quabevo.storymer.module.home.fragment.HomeNewFragment;
import com.quabevo.storymer.module.homeDeal.fragment.FxListFragment;
import com.quabevo.storymer.module.homeDeal.fragment.JsListFragment;
import com.quabevo.storymer.module.homeDeal.fragment.JyListFragment;
import com.quabevo.storymer.module.integral.fragment.IntegralFragment;
import com.quabevo.storymer.module.integral.fragment.IntegralListFragment;
import com.quabevo.storymer.module.login.fragment.ForgetOneFragment;
import com.quabevo.storymer.module.login.fragment.ForgetThreeFragment;
import com.quabevo.storymer.module.login.fragment.ForgetTwoFragment;
import com.quabevo.storymer.module.login.fragment.RegisterThreeFragment;
import com.quabevo.storymer.module.login.fragment.RegisterTwoFragment;
import com.quabevo.storymer.module.mine.fragment.MyInfoFragment;
import com.quabevo.storymer.module.mine.fragment.MyRateFragment;
import com.quabevo.storymer.module.mine.fragment.WechatAuthFragment;
import com.quabevo.storymer.module.mine.fragment.child.MineChildFragment;
import com.quabevo.storymer.module.mineMsg.fragment.MsgJfFragment;
import com.quabevo.storymer.module.mineMsg.fragment.MsgSyFragment;
import com.quabevo.storymer.module.mineMsg.fragment.MsgSystemFragment;

import dagger.Component;

/**
 * FragmentScope makes scoped bindings one per component instance, which is why the implementation
 * caches the Activity. The dependencies entry lets injection reach AppComponent's exposed methods,
 * such as the cache manager, and modules names where the Activity comes from.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Exposes the module's Activity to holders of this component; repeated calls on one component
     * return the same instance.
     */
    Activity getActivity();

    //*************************************************** register start *************************************************//
    void inject(RegisterTwoFragment registerTwoFragment);

    /**
     * Both register fragments need their own entry because injection matches the exact class; each
     * call gives the fragment a separate presenter object.
     */
    void inject(RegisterThreeFragment registerThreeFragment);
    //*************************************************** register end *************************************************//

    //*************************************************** forget start *************************************************//
    void inject(ForgetOneFragment forgetOneFragment);

    /**
     * The forget fragments likewise each receive a separate presenter object, even though all
     * three use the ForgetPresenter class.
     */
    void inject(ForgetTwoFragment forgetTwoFragment);

    void inject(ForgetThreeFragment forgetThreeFragment);
    //*************************************************** forget end *************************************************//


    //*************************************************** home start *************************************************//
    void inject(HomeNewFragment homeNewFragment);
    //*************************************************** home end *************************************************//

    //*************************************************** integral start *************************************************//
    void inject(IntegralFragment integralFragment);

    /**
     * A subclass passed here is injected only as IntegralListFragment, so only the presenter is
     * set and any members the subclass adds are left alone.
     */
    void inject(IntegralListFragment integralListFragment);
    //*************************************************** integral end *************************************************//


    //*************************************************** homeDeal start *************************************************//
    void inject(FxListFragment fxListFragment);

    /**
     * The Fx, Js and Jy list fragments each get a different presenter class, so changing one
     * list's presenter does not touch the other two.
     */
    void inject(JsListFragment jsListFragment);

    void inject(JyListFragment jyListFragment);
    //*************************************************** homeDeal end *************************************************//

    void inject(MsgJfFragment msgJfFragment);

    /**
     * The message fragments sit outside the section markers but are wired the same way, with a
     * presenter only and no cache manager.
     */
    void inject(MsgSyFragment msgSyFragment);

    void inject(MsgSystemFragment msgSystemFragment);

    //*************************************************** cashRecord start *************************************************//
    void inject(CashRecordFragment cashRecordFragment);
    //*************************************************** cashRecord end *************************************************//

    //*************************************************** userInfo start *************************************************//
    void inject(MyInfoFragment myInfoFragment);
    //*************************************************** userInfo end *************************************************//


    //*************************************************** card list start *************************************************//
    void inject(BankFragment bankFragment);
    //*************************************************** card list end *************************************************//

    //*************************************************** blue device list start *************************************************//
    void inject(BlueBindListFragment blueBindListFragment);
    //*************************************************** blue device list end *************************************************//


    //*************************************************** rate start *************************************************//
    void inject(MyRateFragment myRateFragment);
    //*************************************************** rate end *************************************************//

    //*************************************************** mine start *************************************************//
    void inject(MineChildFragment mineChildFragment);
    //*************************************************** mine end *************************************************//

    //*************************************************** weChat auth start *************************************************//
    void inject(WechatAuthFragment wechatAuthFragment);
    //*************************************************** weChat auth end *************************************************//

}
