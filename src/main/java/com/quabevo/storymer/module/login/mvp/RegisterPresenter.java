package com.quabevo.storymer.module.login.mvp;

import javax.inject.Inject;

import cn.sun.sbaselib.mvp.BaseMvp;

/**
 * Presenter of the register steps, as the fragment component hands one to each step. Nothing in
 * this version opens a register step (see README), so it has no calls of its own.
 */
public class RegisterPresenter extends BaseMvp.RxPresenter<Object> {
    @Inject
    public RegisterPresenter() {
    }
}
