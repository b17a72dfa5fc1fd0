package com.quabevo.storymer.module.login.fragment;

import com.quabevo.storymer.base.SunBaseFragment;

import cn.sun.sbaselib.mvp.BaseMvp;

/**
 * Common type of the register steps that RouterUtils.getRegisterTwo/Three return.
 */
public abstract class BaseRegisterFragment<P extends BaseMvp.RxPresenter> extends SunBaseFragment<P> {
}
