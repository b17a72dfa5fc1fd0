package com.quabevo.storymer.module.integral.activity;

import com.quabevo.storymer.base.SunBaseActivity;
import com.quabevo.storymer.module.integral.mvp.IntegralListPresenter;

/**
 * Points detail that RouterUtils.launchIntegralListDetail and the activity component name; nothing
 * in this version opens it (see README), so it has no screen.
 */
public abstract class IntegralDetailActivity extends SunBaseActivity<IntegralListPresenter> {
}
