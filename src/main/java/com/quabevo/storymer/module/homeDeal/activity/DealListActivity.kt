/*
 * Hosts two DealChildFragment pages in a tabbed ViewPager and lets the user filter the current
 * page by date. initViews creates the pages through RouterUtils with the injected type. onResume
 * may hide the tabs and lock the pager to one page, depending on UserInfoManager. The calendar
 * icon opens a picker that showTimer builds anew each time; its confirm callback formats the
 * chosen date and passes it to the fragment under the current tab.
 */
package com.quabevo.storymer.module.homeDeal.activity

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
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.home.adapter.SimpleFragmentPagerAdapter
import com.quabevo.storymer.module.homeDeal.fragment.DealChildFragment
import com.quabevo.storymer.utils.DateUtils
import kotlinx.android.synthetic.main.integral_list_activity.*
import java.util.Calendar
import java.util.Date

class DealListActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    /**
     * Tab titles are matched by index to mFragmentData, so POS goes with dealJy and the second
     * title with dealJs.
     */
    private val titleList = arrayListOf("POS", "电签")
    private val mFragmentData: ArrayList<Fragment> = ArrayList()

    @Autowired
    @JvmField
    var type: Int = 0

    lateinit var dealJy: DealChildFragment;
    lateinit var dealJs: DealChildFragment;

    override fun getLayoutId(): Int {
        return R.layout.integral_list_activity
    }

    override fun initViews() {
        super.initViews()
        // Injects type before it is passed to both getDeal calls below.
        ARouter.getInstance().inject(this)
        with(mComTitle!!) {
            setTitle("明细")
            setRightIv(R.drawable.ic_integral_calendar)
            rightIv.setOnClickListener {
                showTimer()
            }
        }


        // Added in this order, so tab 0 is the page built with "2" and tab 1 the one built with
        // "1"; onResume and the picker callback rely on that order.
        dealJy = RouterUtils.getInstance().getDeal(null, "2", type) as DealChildFragment
        dealJs = RouterUtils.getInstance().getDeal(null, "1", type) as DealChildFragment
        mFragmentData.add(dealJy)
        mFragmentData.add(dealJs)
        // Only the visible page reaches the resumed state under this behavior.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, titleList)
        viewPager.adapter = adapter
        xTabLayout.setViewPager(viewPager)
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on each resume. When hasQy is true, the tab bar is hidden and swiping is
        // disabled, leaving the page chosen by isQy("2"): page 0 if true, else page 1. Otherwise
        // the tabs and swiping return.
        var hasqy = UserInfoManager.hasQy()
        if (hasqy){
            tbLl.visibility=View.GONE

            var isJy=UserInfoManager.isQy("2")
            if (isJy){
                viewPager.currentItem = 0
            }else{
                viewPager.currentItem = 1
            }
            viewPager.setScroll(false)
        }else{
            tbLl.visibility=View.VISIBLE
            viewPager.setScroll(true)
        }
    }


    /**
     * 时间选择
     */
    var pvCustomTime: TimePickerView? = null
    /**
     * Builds a new picker on each call and keeps it in pvCustomTime, so the confirm callback can
     * check isCheckDay and dismiss it.
     */
    private fun showTimer() {
        val selectedDate = Calendar.getInstance()
        // Kotlin's indexed assignment calls Calendar.set(year, month, day), so this sets the date
        // to today's values; the end of the range is set the same way below.
        selectedDate[selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH]] =
            selectedDate[Calendar.DAY_OF_MONTH]
        val startDate = Calendar.getInstance()
        // Calendar months count from zero, so month 1 is February: the range starts on 1 February
        // two years before the current year.
        startDate[startDate[Calendar.YEAR] - 2, 1] = 1
        val endDate = Calendar.getInstance()
        endDate[endDate[Calendar.YEAR], endDate[Calendar.MONTH]] =
            selectedDate[Calendar.DAY_OF_MONTH]
        val listener =
            object : OnTimeSelectChangeListener, OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {
                    // isCheckDay picks FORMAT_ONE, otherwise FORMAT_TWO, before the string goes to
                    // the page under the current tab.
                    var timeStr = if (pvCustomTime?.isCheckDay() == true) {
                        DateUtils.getTime(date, DateUtils.FORMAT_ONE)
                    } else {
                        DateUtils.getTime(date, DateUtils.FORMAT_TWO)
                    }

                    when(xTabLayout.currentTab){
                        0->{
                            dealJy?.setData(timeStr)
                        }
                        1->{
                            dealJs?.setData(timeStr)
                        }
                    }
                    Utils.dismiss(pvCustomTime)
                }

                override fun onTimeSelectChanged(date: Date) {}
            }
        val pvTime: TimePickerBuilder =
            TimePickerBuilder(mContext, listener).setDate(selectedDate)
        pvTime.setTitleBgColor(mContext.resources.getColor(R.color.white))
            .setCancelColor(mContext.resources.getColor(R.color.color_b8b8b8))
            .setRangDate(startDate, endDate)
            .setContentTextSize(18)
            .setSubmitColor(mContext.resources.getColor(R.color.color_4e7bf5))
            .setSelectedDateOrMonth(true)
            .setOutSideCancelable(false)
            .setTitleText("选择时间")
            .setSubmitText("确认")
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "")
            .setLineSpacingMultiplier(2.3f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(false)
            .setDividerColor(-0x424243)
        pvCustomTime = pvTime.build()
        pvCustomTime?.show()
    }

    override fun initInject() {
    }
}
