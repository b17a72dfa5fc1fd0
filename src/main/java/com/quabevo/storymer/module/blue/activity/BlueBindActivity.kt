/*
 * Builds a pager of bind-list fragments, with tab titles in titleList and fragments in
 * mFragmentData kept in the same order so each title labels its page. Signed users see a single
 * page with the tab bar hidden, and everyone else sees two pages.
 */
package com.quabevo.storymer.module.blue.activity

import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.sun.sbaselib.mvp.BaseMvp
import cn.sun.sbaselib.widget.tablayout.SlidingTabLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.home.adapter.SimpleFragmentPagerAdapter
import com.quabevo.storymer.widget.viewpager.NoScrollViewPager

class BlueBindActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    /**
     * Titles are matched to mFragmentData by index, so both lists must keep the same length and
     * order.
     */
    private var titleList = arrayListOf("POS", "电签")
    private val mFragmentData = ArrayList<Fragment>()

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_blue_bind_info)
        val hasQy = UserInfoManager.hasQy()
        // A signed user gets one page whose type argument depends on isQy("2"): "2" when it holds,
        // otherwise "1".
        if (hasQy) {
            //为签约用户
            titleList = arrayListOf("POS")
            findViewById<LinearLayout>(R.id.tableLl)?.visibility = View.GONE
            if (UserInfoManager.isQy("2")) {
                mFragmentData.add(RouterUtils.getInstance().getBlueBindList("2"))
            } else {
                mFragmentData.add(RouterUtils.getInstance().getBlueBindList("1"))
            }
        } else {
            //未签约全展示
            mFragmentData.add(RouterUtils.getInstance().getBlueBindList("2"))
            mFragmentData.add(RouterUtils.getInstance().getBlueBindList("1"))
        }
        val mAdapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                mFragmentData, titleList)
        val viewPager = findViewById<NoScrollViewPager>(R.id.viewPager)
        viewPager.adapter = mAdapter
        val mTabLayout = findViewById<SlidingTabLayout>(R.id.xTabLayout)
        mTabLayout.setViewPager(viewPager)
        // Restores the tab stored in UserInfoManager; the adapter must already be attached, or the
        // pager ignores the selection.
        viewPager.currentItem = UserInfoManager.getTabPosition()
    }

    override fun getLayoutId(): Int {
        return R.layout.common_base_activity
    }

    override fun initInject() {

    }

}
