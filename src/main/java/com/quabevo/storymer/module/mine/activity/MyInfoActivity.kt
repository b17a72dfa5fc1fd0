/*
 * Hosts two pages in a ViewPager with a linked tab strip; no presenter is injected, so initInject
 * is empty.
 */
package com.quabevo.storymer.module.mine.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.module.home.adapter.SimpleFragmentPagerAdapter

import kotlinx.android.synthetic.main.my_info_activity.*

import java.util.ArrayList

/**
 * 我的信息 of an account without qy (launchMyInfo): a MyInfoFragment page each for POS ("2") and
 * 电签 ("1").
 */
class MyInfoActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    /**
     * Titles pair with mFragmentData by index, so both lists must keep the same order and length.
     */
    private val titleList = arrayListOf("POS", "电签")
    private val mFragmentData = ArrayList<Fragment>()

    override fun initViews() {
        super.initViews()
        setTitle("我的信息")
        mFragmentData.add(RouterUtils.getInstance().getMyInfoFragment("2"))
        mFragmentData.add(RouterUtils.getInstance().getMyInfoFragment("1"))
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state.
        viewPager.adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, titleList)
        // Linked after the adapter is set, so the pager already holds both pages.
        xTabLayout.setViewPager(viewPager)
    }

    override fun getLayoutId(): Int {
        return R.layout.my_info_activity
    }

    override fun initInject() {

    }
}
