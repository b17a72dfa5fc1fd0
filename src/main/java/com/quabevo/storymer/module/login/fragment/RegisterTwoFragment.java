package com.quabevo.storymer.module.login.fragment;

import com.quabevo.storymer.module.login.mvp.RegisterPresenter;

/**
 * Register step two: RouterUtils.getRegisterTwo and the fragment component name it; nothing in
 * this version opens it (see README), so it has no screen.
 */
public abstract class RegisterTwoFragment extends BaseRegisterFragment<RegisterPresenter> {
}
