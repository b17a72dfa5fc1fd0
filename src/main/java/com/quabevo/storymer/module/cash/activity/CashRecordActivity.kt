/*
 * Shows the cash record list in a one-tab pager, with a calendar button that filters the list by
 * date. initViews runs ARouter injection first, because the productId passed to
 * RouterUtils.getCashRecord comes from the "id" extra and defaults to "2". The fragment is kept in
 * srFr so that the time picker's selection callback can push the chosen date to it through
 * setData. The picker is built on the first tap and reused after that.
 */
package com.quabevo.storymer.module.cash.activity

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.sun.sbaselib.mvp.BaseMvp
import cn.sun.sbaselib.widget.pickverview.builder.TimePickerBuilder
import cn.sun.sbaselib.widget.pickverview.listener.OnTimeSelectListener
import cn.sun.sbaselib.widget.pickverview.view.TimePickerView
import cn.sun.sbaselib.widget.tablayout.SlidingTabLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.module.cash.fragment.CashRecordFragment
import com.quabevo.storymer.module.home.adapter.SimpleFragmentPagerAdapter
import com.quabevo.storymer.utils.DateUtils
import java.util.ArrayList
import java.util.Calendar

class CashRecordActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    /**
     * Holds one tab title for the single fragment added in initViews.
     */
    private val titleList = arrayListOf<String>("收入")
    private val mFragmentData = ArrayList<Fragment>()
    /**
     * This is assigned in initViews before the calendar click listener is set, so the picker
     * callback never reads it while it is uninitialized.
     */
    lateinit var srFr: CashRecordFragment
    override fun initInject() {
    }

    override fun getLayoutId(): Int {
        return R.layout.integral_list_activity
    }

    // Filled from the intent extra "id" on injection
    @JvmField
    var productId: String? = "2"

    override fun initViews() {
        super.initViews()
        // This must run before the fragment is requested, or productId would still hold its
        // default instead of the intent value.
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_cash_record)
        findViewById<LinearLayout>(R.id.tbLl)!!.visibility = View.GONE

        // The cast throws if the router returns a fragment of any other type.
        srFr = RouterUtils.getInstance().getCashRecord(null, productId) as CashRecordFragment
        mFragmentData.add(srFr)
        mComTitle.setRightIv(R.drawable.ic_integral_calendar)
        mComTitle.rightIv.setOnClickListener {
            showTimer()
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page currently shown reaches the
        // RESUMED state.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, titleList)
        findViewById<ViewPager>(R.id.viewPager)!!.adapter = adapter
        // The tab strip is bound after the adapter is set, so it reads the pages that are already
        // in place.
        findViewById<SlidingTabLayout>(R.id.xTabLayout)!!.setViewPager(findViewById<ViewPager>(R.id.viewPager)!!)
        findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 0
    }

    /**
     * Stays null until the first showTimer call and then caches the built picker.
     */
    var pvCustomTime: TimePickerView? = null
    private fun showTimer() {
        if (pvCustomTime == null) {
            val selectedDate = Calendar.getInstance()
            // Sets the calendar to its own year, month and day, so it stays today and keeps the
            // current time of day.
            selectedDate[selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH)] = selectedDate.get(Calendar.DAY_OF_MONTH)
            val startDate = Calendar.getInstance()
            // Calendar months are zero-based, so the earliest selectable day is February 1 of the
            // year two years before the current one.
            startDate[selectedDate.get(Calendar.YEAR) - 2, 1] = 1
            val endDate = Calendar.getInstance()
            // The latest selectable day is today: the current year and month, with the day of
            // month taken from selectedDate.
            endDate[endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH)] = selectedDate.get(Calendar.DAY_OF_MONTH)
            // Only the year, month and day wheels are enabled, because the first three type flags
            // are true and the last three are false.
            pvCustomTime = TimePickerBuilder(mContext, OnTimeSelectListener { date, _ ->
                val time = when {
                    // Day mode formats the date with FORMAT_ONE. Otherwise, including before the
                    // picker is assigned, the date becomes year and month only.
                    if (pvCustomTime == null) {
                        false
                    } else {
                        pvCustomTime!!.isCheckDay
                    } -> DateUtils.getTime(date, DateUtils.FORMAT_ONE)
                else -> DateUtils.getTime(date, DateUtils.FORMAT_YEAR_MM)
                }
                // Hands the formatted string to the list fragment, which then filters by it.
                srFr.setData(time)
            }).setDate(selectedDate).setTitleBgColor(mContext.resources.getColor(R.color.white))
                    .setCancelColor(mContext.resources.getColor(R.color.color_b8b8b8))
                    .setRangDate(startDate, endDate).setContentTextSize(18)
                    .setSubmitColor(mContext.resources.getColor(R.color.color_4e7bf5))
                    .setSelectedDateOrMonth(true)
                    .setOutSideCancelable(true).setTitleText("选择时间")
                    .setSubmitText("确认").setType(booleanArrayOf(true, true, true, false, false, false))
                    .setLabel("年", "月", "", "", "", "")
                    .setLineSpacingMultiplier(2.3f).setTextXOffset(0, 0, 0, 40, 0, -40)
                    .isCenterLabel(false).setDividerColor(-0x424243).build()
        }
        // The range and the initial date are computed only when the picker is first built, so they
        // stay fixed for the life of the activity.
        pvCustomTime?.show()
    }
}
