package com.quabevo.storymer.module.login.fragment;

import com.quabevo.storymer.base.SunBaseFragment;

import cn.sun.sbaselib.mvp.BaseMvp;

/**
 * Common type of the forget-password steps that RouterUtils.getForgetOne/Two/Three return.
 */
public abstract class BaseForgetFragment<P extends BaseMvp.RxPresenter> extends SunBaseFragment<P> {
}
