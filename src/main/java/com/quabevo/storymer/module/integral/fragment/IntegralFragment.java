package com.quabevo.storymer.module.integral.fragment;

import com.quabevo.storymer.base.SunBaseFragment;
import com.quabevo.storymer.module.integral.mvp.IntegralPresenter;

/**
 * Points page that RouterUtils.getIntegral and the fragment component name; nothing in this version
 * opens it (see README), so it has no screen.
 */
public abstract class IntegralFragment extends SunBaseFragment<IntegralPresenter> {
}
