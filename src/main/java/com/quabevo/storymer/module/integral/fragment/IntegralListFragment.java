package com.quabevo.storymer.module.integral.fragment;

import com.quabevo.storymer.base.SunBaseFragment;
import com.quabevo.storymer.module.integral.mvp.IntegralListPresenter;

/**
 * Points page that RouterUtils.getIntegralList and the fragment component name; nothing in this version
 * opens it (see README), so it has no screen.
 */
public abstract class IntegralListFragment extends SunBaseFragment<IntegralListPresenter> {
}
