package com.quabevo.storymer.module.mine.activity;

import com.quabevo.storymer.base.SunBaseActivity;
import com.quabevo.storymer.database.manager.CacheManager;
import com.quabevo.storymer.module.mine.mvp.MineAuthPresenter;

import javax.inject.Inject;

/**
 * Real-name authentication, as RouterUtils.launchAuthReal, the activity component and
 * AuthActivity_MembersInjector name it; nothing in this version opens it (see README), so it has
 * no screen.
 */
public abstract class AuthActivity extends SunBaseActivity<MineAuthPresenter> {
    @Inject
    CacheManager cacheManager;
}
