package com.quabevo.storymer.module.login.activity;

import com.quabevo.storymer.base.SunBaseActivity;
import com.quabevo.storymer.module.login.mvp.LoginPresenter;

/**
 * Login by SMS code, as RouterUtils.launchCode and the activity component name it; nothing in this
 * version opens it (see README), so it has no screen.
 */
public abstract class LoginCodeActivity extends SunBaseActivity<LoginPresenter> {
}
