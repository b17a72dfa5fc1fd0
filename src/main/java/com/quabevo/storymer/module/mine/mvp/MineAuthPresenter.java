package com.quabevo.storymer.module.mine.mvp;

import javax.inject.Inject;

import cn.sun.sbaselib.mvp.BaseMvp;

/**
 * Presenter that AuthActivity's injector hands it. Nothing in this version opens AuthActivity
 * (see README), so it has no calls of its own.
 */
public class MineAuthPresenter extends BaseMvp.RxPresenter<Object> {
    @Inject
    public MineAuthPresenter() {
    }
}
