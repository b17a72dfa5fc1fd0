package com.quabevo.storymer.module.mine.fragment

import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseFragment

/**
 * One rate page ("T+1" or "T+S") of MyRateFragment (route /sun6/mine/rate/fr).
 */
class DealRateFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {

    override fun getLayoutId(): Int {
        return R.layout.deal_rate_fragment
    }

    override fun initInject() {
    }
}
