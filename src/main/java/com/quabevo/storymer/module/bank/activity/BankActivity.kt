/*
 * Shows bank-card list pages in a tabbed view pager, built from RouterUtils.getBankFragment keyed
 * "2" and "1". When UserInfoManager.hasQy() is true, only one page is built: isQy("2") picks key
 * "2", else "1", with a single title and the tab row hidden. Otherwise both pages are added in the
 * order "2", "1", matching the two titles. The page shown first comes from
 * UserInfoManager.getTabPosition().
 */
package com.quabevo.storymer.module.bank.activity

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import cn.sun.sbaselib.mvp.BaseMvp
import cn.sun.sbaselib.widget.tablayout.SlidingTabLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.home.adapter.SimpleFragmentPagerAdapter
import com.quabevo.storymer.widget.viewpager.NoScrollViewPager

class BankActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    private var titleList: ArrayList<String> = arrayListOf("POS", "电签")
    private val mFragmentData = ArrayList<Fragment>()

    override fun initInject() {
    }

    override fun getLayoutId(): Int = R.layout.common_base_activity

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_mine_bank)

        if (UserInfoManager.hasQy()) {
            // titleList is replaced before the adapter is built, so it holds exactly one title for
            // the single page.
            titleList = arrayListOf("POS")
            findViewById<LinearLayout>(R.id.tableLl)?.visibility = View.GONE
            if (UserInfoManager.isQy("2")) {
                mFragmentData.add(RouterUtils.getInstance().getBankFragment("2"))
            } else {
                mFragmentData.add(RouterUtils.getInstance().getBankFragment("1"))
            }
        } else {
            mFragmentData.add(RouterUtils.getInstance().getBankFragment("2"))
            mFragmentData.add(RouterUtils.getInstance().getBankFragment("1"))
        }

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the RESUMED state,
        // so a page's onResume runs when it becomes the current page.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, titleList)
        val viewPager = findViewById<NoScrollViewPager>(R.id.viewPager)
        viewPager.adapter = adapter
        findViewById<SlidingTabLayout>(R.id.xTabLayout).setViewPager(viewPager)
        // In the single-page case only position 0 exists, and ViewPager clamps a larger position
        // to the last page.
        viewPager.currentItem = UserInfoManager.getTabPosition()
    }
}
