/*
 * Hosts the mine screen's POS and 电签 pages in a ViewPager paired with a tab layout, and adds
 * logout and authorization entry points. initViews loads both page fragments through RouterUtils,
 * builds the pager once and links tab taps and page swipes both ways, saving the chosen tab. Each
 * onResume rebuilds the shared fragment list: with hasQy true only one fragment shows (POS when
 * isQy("2"), otherwise 电签) and the header is hidden, otherwise both pages appear. onResume also
 * toggles the not-authorized view.
 */
package com.quabevo.storymer.module.mine.fragment

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseDialog
import cn.sun.sbaselib.mvp.BaseMvp
import cn.sun.sbaselib.utils.Utils
import cn.sun.sbaselib.widget.tablayout.listener.OnTabSelectListener

import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseFragment
import com.quabevo.storymer.database.manager.CacheManager
import com.quabevo.storymer.database.manager.ManagerFactory
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.home.adapter.SelfFragmentPagerAdapter
import com.quabevo.storymer.retrofit.RequestBodyUtils
import com.quabevo.storymer.staticManager.NetInUtils
import com.quabevo.storymer.widget.dialog.ComDialog

import kotlinx.android.synthetic.main.mine_hb_fragment.*

class MineNewFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {
    // Replaced on every initViewPagerData call before it reaches the tab layout and adapter.
    private var titleList = arrayOf(" POS ", "电签")
    var posFragment: Fragment? = null
    var dqFragment: Fragment? = null
    var mAdapter: SelfFragmentPagerAdapter? = null


    // The same list instance is handed to the adapter and is cleared and refilled in place on each
    // rebuild.
    private val mFragmentData = ArrayList<Fragment>()

    lateinit var cacheManager: CacheManager
    override fun getLayoutId(): Int {
        return R.layout.mine_hb_fragment
    }

    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        cacheManager = ManagerFactory.getInstance().cacheInfoManager
        // Key "2" yields the POS page and "1" the 电签 page, matching the isQy("2") check in
        // initViewPagerData.
        posFragment = RouterUtils.getInstance().getMineFragment("2")
        dqFragment = RouterUtils.getInstance().getMineFragment("1")
        initViewpager()

        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            // Moves the pager and stores the index so initViewpager can restore it next time.
            override fun onTabSelect(position: Int) {

                viewPager.currentItem = position
                UserInfoManager.saveTabPosition(position)
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the tab indicator in step when the user swipes instead of tapping.
            override fun onPageSelected(position: Int) {
                xTabLayout.currentTab = (position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }


    override fun onResume() {
        super.onResume()
        updateViewPager()
        setIsAuth()
    }

    // Runs on each resume, so a change in hasQy or isQy since the last visit changes the page set;
    // the adapter is only touched once initViewpager has created it.
    fun updateViewPager() {
        initViewPagerData()
        if (mAdapter != null) {
            mAdapter!!.setNewData(mFragmentData, titleList.toMutableList());
        }
    }

    private fun initViewpager() {

        initViewPagerData()
        // The adapter is created only once, and later rebuilds go through setNewData. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
        if (mAdapter == null) {
            mAdapter = SelfFragmentPagerAdapter(
                childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                mFragmentData,
                titleList.toList()
            )
            viewPager.adapter = mAdapter

        }
        // The saved tab is restored only in two-page mode, because with a single page a stored
        // index of 1 would not exist.
        if (!UserInfoManager.hasQy()){
            viewPager.currentItem =  UserInfoManager.getTabPosition()
            xTabLayout.currentTab = (UserInfoManager.getTabPosition())
        }

    }

    private fun initViewPagerData() {
        mFragmentData.clear()
        if (UserInfoManager.hasQy()) {
            titleList = arrayOf(" POS")
            if (UserInfoManager.isQy("2")) {
                posFragment?.let { mFragmentData.add(it) }
            } else {
                dqFragment?.let { mFragmentData.add(it) }
            }
            // INVISIBLE hides the header but keeps its space in the layout.
            headerLl.visibility = View.INVISIBLE
        } else {
            titleList = arrayOf(" POS", "电签")
            posFragment?.let { mFragmentData.add(it) }
            dqFragment?.let { mFragmentData.add(it) }
            headerLl.visibility = View.VISIBLE
        }
        xTabLayout.setTabData(titleList)

    }

    fun setIsAuth() {
        if (UserInfoManager.isAuth()) {
            noAuthView.visibility = View.GONE
        } else {
            noAuthView.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.logoutTv)
    fun logout() {
        mComToastDialog = ComDialog.Builder(mContext!!)
            .setStatus(2)
            .setRight(getString(R.string.dialog_sure_one))
            .setContext(getString(R.string.dialog_logout))
            .build()
        mComToastDialog.onclickListener = object : BaseDialog.OnclickListener {
            override fun leftListener() {
                Utils.dismiss(mComToastDialog)
            }

            // Confirm clears the two cached entries, logs the user out, opens login, finishes the
            // hosting activity and drops the request token.
            override fun rightListener() {
                cacheManager.delete("Level_3_linkage")
                cacheManager.delete("BLUE_SET_INFO")
                UserInfoManager.logout(mContext!!)
                RouterUtils.getInstance().launchLogin(mContext)
                mContext!!.finish()
                RequestBodyUtils.getInstance().removeToken()
                Utils.dismiss(mComToastDialog)
            }
        }
    }
    // authDq sets this to "1" and authCt to "2", and getNetIn reads it, so each button must set it
    // before the call.
    var productId = "1"//1：电签

    @OnClick(R.id.authDq)
    fun authDq() {
        productId = "1"
        getNetIn()

    }

    @OnClick(R.id.authCt)
    fun authCt() {
        productId = "2"
        getNetIn()
    }

    fun getNetIn(){
        NetInUtils.netIn(productId,mContext!!)
    }
}
