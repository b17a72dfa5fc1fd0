/*
 * Shows a two-tab pager of DealChildFragment instances, one made for product "2" and one for "1",
 * with a calendar button in the title that opens a date picker. The picked date is formatted by
 * the picker's day or month mode and handed to the child under the current tab, which passes it on
 * to its checked list. onResume can lock the pager to one tab from UserInfoManager state, hiding
 * the tab bar and turning off swiping.
 */
package com.quabevo.storymer.module.homeDeal.fragment

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import cn.sun.sbaselib.mvp.BaseMvp
import cn.sun.sbaselib.utils.Utils
import cn.sun.sbaselib.widget.pickverview.builder.TimePickerBuilder
import cn.sun.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener
import cn.sun.sbaselib.widget.pickverview.listener.OnTimeSelectListener
import cn.sun.sbaselib.widget.pickverview.view.TimePickerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseFragment
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.home.adapter.SimpleFragmentPagerAdapter
import com.quabevo.storymer.utils.DateUtils

import kotlinx.android.synthetic.main.deal_list_fragment.*

import java.util.Calendar
import java.util.Date

class DealListFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {
    @Autowired
    @JvmField
    var type: Int = 0

    private val titleList = arrayListOf("POS", "电签")
    private val mFragmentData = ArrayList<Fragment>()
    override fun getLayoutId(): Int = R.layout.deal_list_fragment

    override fun initInject() {

    }

    lateinit var dealJy: DealChildFragment
    lateinit var dealJs: DealChildFragment
    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.setTitle("明细")
        mComTitle.hideBack()
        mComTitle.setRightIv(R.drawable.ic_integral_calendar)
        mComTitle.rightIv.setOnClickListener {
            showTimer()
        }
        // Adding order fixes the pager index: product "2" is tab 0 and product "1" is tab 1,
        // matching titleList and the index checks in onResume and onTimeSelect.
        dealJy = RouterUtils.getInstance().getDeal(null, "2", 0) as DealChildFragment
        dealJs = RouterUtils.getInstance().getDeal(null, "1", 0) as DealChildFragment
        mFragmentData.add(dealJy)
        mFragmentData.add(dealJs)
        val adapter = SimpleFragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, titleList)
        viewPager.adapter = adapter
        xTabLayout.setViewPager(viewPager)
        // Starts on UserInfoManager's stored tab; onResume may then force a different one.
        viewPager.currentItem = UserInfoManager.getTabPosition()
    }

    override fun onResume() {
        super.onResume()
        // When hasQy is true the user is held on one tab: tab 0 if isQy("2"), otherwise tab 1.
        // This runs on every resume, so a changed state applies when the fragment comes back.
        if (UserInfoManager.hasQy()) {
            tableLl.visibility = View.GONE
            if (UserInfoManager.isQy("2")) {
                viewPager.setCurrentItem(0)
            } else {
                viewPager.setCurrentItem(1)
            }
            viewPager.setScroll(false)
        } else {
            tableLl.visibility = View.VISIBLE
            viewPager.setScroll(true)
        }
    }

    var pvCustomTime: TimePickerView? = null
    private fun showTimer() {
        val selectedDate = Calendar.getInstance()
        selectedDate!!.set(selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH], selectedDate[Calendar.DATE]) //这里需要设置成初始值
        val startDate = Calendar.getInstance()
        // The range starts in the year two years before the current one and ends at today, so no
        // future date can be picked.
        startDate!!.set(selectedDate[Calendar.YEAR] - 2, 1, 1) //这里设置 最小的时间
        val endDate = Calendar.getInstance()
        endDate!!.set(endDate[Calendar.YEAR], endDate[Calendar.MONTH], selectedDate[Calendar.DATE]) //这里设置 可选择的最大时间
        //时间选择回调
        val listener = object : OnTimeSelectChangeListener, OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                var text = ""
                // FORMAT_ONE is used when isCheckDay is true, otherwise FORMAT_TWO; pvCustomTime
                // is already set here because the callback only fires after show().
                if (pvCustomTime != null && pvCustomTime!!.isCheckDay()) {
                    text = DateUtils.getTime(date, DateUtils.FORMAT_ONE)
                } else {
                    text = DateUtils.getTime(date, DateUtils.FORMAT_TWO)
                }

                // Both children are set in initViews; a tab index other than 0 or 1 forwards
                // nothing.
                when (xTabLayout.currentTab) {
                    0 -> dealJy.setData(text)
                    1 -> dealJs.setData(text)
                }
                Utils.dismiss(pvCustomTime)
            }

            override fun onTimeSelectChanged(date: Date) {
            }
        }

        //时间选择器
        pvCustomTime = TimePickerBuilder(mContext, listener)
                .setDate(selectedDate)
                .setTitleBgColor(mContext.resources.getColor(R.color.white))
                .setCancelColor(mContext.resources.getColor(R.color.color_b8b8b8))
                .setRangDate(startDate, endDate)
                .setContentTextSize(18)
                .setSubmitColor(mContext.resources.getColor(R.color.color_4e7bf5))
                .setSelectedDateOrMonth(true) //设置选择的是日期还是月份
                .setOutSideCancelable(false)
                .setTitleText("选择时间")
                .setSubmitText("确认")
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(2.3f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(-0x424243)
                .build()
        // Each tap builds a new picker and replaces the earlier reference.
        pvCustomTime?.show()
    }


}
