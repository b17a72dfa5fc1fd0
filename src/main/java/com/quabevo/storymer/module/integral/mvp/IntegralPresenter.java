package com.quabevo.storymer.module.integral.mvp;

import javax.inject.Inject;

import cn.sun.sbaselib.mvp.BaseMvp;

/**
 * Presenter that the fragment component hands to IntegralFragment. Nothing in this version opens the
 * points pages (see README), so it has no calls of its own.
 */
public class IntegralPresenter extends BaseMvp.RxPresenter<Object> {
    @Inject
    public IntegralPresenter() {
    }
}
