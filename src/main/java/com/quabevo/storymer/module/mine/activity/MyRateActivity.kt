/*
 * Shows two rate pages, POS and the second tab, as fragments from getRateFrament with "2" and "1",
 * bound to xTabLayout. The page opened first comes from UserInfoManager.getTabPosition. On every
 * resume, if hasQy is true, the tab bar is hidden, the pager is locked to one page and swiping is
 * disabled. Otherwise the tabs are shown and swiping is allowed.
 */
package com.quabevo.storymer.module.mine.activity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import cn.sun.sbaselib.mvp.BaseMvp

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.home.adapter.SimpleFragmentPagerAdapter

import kotlinx.android.synthetic.main.common_base_activity.*

import java.util.ArrayList

/**
 * @ClassName: MyRateActivity
 * @PackageName: com.quabevo.storymer.module.mine.activity
 */
@Route(path = RouterUtils.MyRateActivity)
class MyRateActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    private val titleList = arrayListOf("POS", "电签")
    private val mFragmentData = ArrayList<Fragment>()
    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_my_rate)
        // Order matters: page 0 gets "2" and page 1 gets "1", which is what onResume relies on
        // when it maps isQy("2") to page 0.
        mFragmentData.add(RouterUtils.getInstance().getRateFrament("2"))
        mFragmentData.add(RouterUtils.getInstance().getRateFrament("1"))
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, titleList)
        viewPager.adapter = adapter
        xTabLayout.setViewPager(viewPager)
        // This initial choice can be overridden right away, because onResume runs after initViews.
        viewPager.currentItem = UserInfoManager.getTabPosition()
    }

    override fun getLayoutId(): Int {
        return R.layout.common_base_activity
    }

    override fun initInject() {

    }
    /**
     * Runs on each return to the screen, so a change in hasQy or isQy is applied again every time.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoManager.hasQy()){
            tableLl.visibility = View.GONE
            if (UserInfoManager.isQy("2")){
                viewPager.currentItem = 0
            }else{
                viewPager.currentItem = 1
            }
            // With swiping turned off and the tab bar hidden, the user cannot leave the page
            // chosen above.
            viewPager.setScroll(false)
        }else{
            tableLl.visibility = View.VISIBLE
            viewPager.setScroll(true)
        }
    }
}
