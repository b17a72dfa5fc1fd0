/*
 * Pager and tab strip are kept in step by one listener each way, and each newly selected page,
 * plus the first, calls setRead with that page's type. Only onSuccessRead acts on the presenter's
 * answers; it calls AllTemManager.instance.getMsg().
 */
package com.quabevo.storymer.module.mineMsg.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.sun.sbaselib.widget.tablayout.listener.OnTabSelectListener

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.TabEntity
import com.quabevo.storymer.module.home.adapter.SimpleFragmentPagerAdapter
import com.quabevo.storymer.module.mineMsg.mvp.MsgContacts
import com.quabevo.storymer.module.mineMsg.mvp.MsgPresenter
import com.quabevo.storymer.staticManager.AllTemManager

import kotlinx.android.synthetic.main.msg_new_activity.*

/**
 * The message centre: system, income and points messages, one tab each. "type" (1 system,
 * 2 income, 3 points; 0 the first) picks the tab shown first; a shown tab's messages are marked
 * read and the unread count is asked for again, so the home badge follows.
 */
class MsgNewActivity : SunBaseActivity<MsgPresenter>(), MsgContacts.IView {
    // Filled by ARouter.inject in initViews, which has to run before type is read there.
    @Autowired(name = "type")
    @JvmField
    var type: Int = 0

    // Titles pair with the fragments by index, and the index plus one is the type setRead sends.
    private val titleList = arrayListOf("系统消息", "收益消息", "积分消息")

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.msg_new_activity
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_msg)
        val fragments = arrayListOf<Fragment>(RouterUtils.getInstance().getMsgSys(), RouterUtils.getInstance().getMsgSy(), RouterUtils.getInstance().getMsgJf())
        viewPager.adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titleList)
        // A limit of 3 keeps every page alive, so switching tabs does not rebuild a list.
        viewPager.offscreenPageLimit = fragments.size
        xTabLayout.setTabData(ArrayList<CustomTabEntity>(titleList.map { TabEntity(it) }))
        // type 1 to 3 gives page 0 to 2; other values are clamped: 0 gives -1 and so page 0, 7
        // gives page 2.
        val first = (type - 1).coerceIn(0, fragments.size - 1)
        // Set before the page listener exists, so this jump fires no onPageSelected; hence
        // setRead(first) at the end.
        viewPager.currentItem = first
        xTabLayout.currentTab = first
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                xTabLayout.currentTab = position
                setRead(position)
            }
        })
        setRead(first)
    }

    private fun setRead(position: Int) {
        // Page 0 sends type "1", page 2 sends "3".
        mPresenter?.setRead(hashMapOf("type" to (position + 1).toString()))
    }

    override fun onSuccessRead(entity: BaseResponse<Any?>) {
        AllTemManager.instance.getMsg()
    }

    // Nothing is shown from this callback; read results arrive through onSuccessRead.
    override fun onRefreshSuccess(entity: BaseResponse<Any?>?) {
    }
}
