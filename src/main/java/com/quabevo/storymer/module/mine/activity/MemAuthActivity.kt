/*
 * Shows two authentication pages in a ViewPager under a CommonTabLayout. Each page is a fragment
 * built by RouterUtils.getAuthFr with its index (0 or 1) and productId. productId comes from the
 * "id" extra through ARouter injection and defaults to "2". Two listeners keep the tab and the
 * page in sync in both directions.
 */
package com.quabevo.storymer.module.mine.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import cn.sun.sbaselib.mvp.BaseMvp
import cn.sun.sbaselib.widget.tablayout.CommonTabLayout
import cn.sun.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.sun.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.xyf.epay.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.TabEntity
import com.quabevo.storymer.module.home.adapter.SimpleFragmentPagerAdapter

import java.util.ArrayList

/**
 * @ClassName: MemAuthActivity
 * @PackageName: com.quabevo.storymer.module.mine.activity
 */
@Route(path = RouterUtils.MemAuthActivity)
class MemAuthActivity: SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    @Autowired(name = "id")
    @JvmField
    var productId = "2"

    @BindView(R.id.xTabLayout)
    lateinit var xTabLayout: CommonTabLayout

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    private val titleRes = arrayListOf("微信认证", "支付宝认证")
    private val titleList = ArrayList<CustomTabEntity>()
    private val fragmentList = ArrayList<Fragment>()

    override fun initViews() {
        super.initViews()
        // Injection must come before the getAuthFr calls; otherwise both fragments would receive
        // the default productId.
        ARouter.getInstance().inject(this)

        fragmentList.add(RouterUtils.getInstance().getAuthFr(0,productId))
        fragmentList.add(RouterUtils.getInstance().getAuthFr(1,productId))
        // A tab tap moves the pager and a page swipe moves the tab indicator, so each side follows
        // the other.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                xTabLayout.currentTab = position
            }
        })
        // Tab titles are added in the same order as fragmentList, so tab 0 matches getAuthFr(0,
        // ...).
        for (titleStr in titleRes) {
            titleList.add(TabEntity(titleStr))
        }
        xTabLayout.setTabData(titleList)

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is moved to the
        // resumed state.
        var adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList, titleRes)
        viewPager.adapter = adapter
    }

    override fun getLayoutId(): Int {
        // The layout is taken from the fully qualified com.quabevo.storymer.R because the R
        // imported in this file is cn.xyf.epay.R.
        return com.quabevo.storymer.R.layout.auth_wechat_ali_activity
    }

    override fun initInject() {
    }
}
