/*
 * Shows a paged list of trade records for one terminal, with a header holding the terminal SN and
 * a summary, and a calendar button that opens a date picker. initViews injects the launch extras
 * into the public fields, and each onResume adds the header once and reloads. getData and
 * getLoadMore send the same query map built from these fields, and the presenter answers through
 * onRefreshSuccess or onLoadSuccess, which both hand the list to the base class through
 * setResponse. Picking a date stores it in date and reloads, and tapping a row opens that record's
 * detail.
 */
package com.quabevo.storymer.module.homeDeal.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.TextUtils
import cn.sun.sbaselib.utils.Utils
import cn.sun.sbaselib.widget.pickverview.builder.TimePickerBuilder
import cn.sun.sbaselib.widget.pickverview.listener.OnTimeSelectChangeListener
import cn.sun.sbaselib.widget.pickverview.listener.OnTimeSelectListener
import cn.sun.sbaselib.widget.pickverview.view.TimePickerView

import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleActivity
import com.quabevo.storymer.bean.HomeDealJyBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.homeDeal.adapter.JyAdapter
import com.quabevo.storymer.module.homeDeal.mvp.JyPresenter
import com.quabevo.storymer.module.homeDeal.mvp.JylListContacts
import com.quabevo.storymer.staticManager.LoadingPageUtils
import com.quabevo.storymer.utils.CopyUtils
import com.quabevo.storymer.utils.DateUtils

import java.util.Calendar
import java.util.Date
import java.util.HashMap

class JyListActivity :
    SunBaseRecycleActivity<JyPresenter, JyAdapter, HomeDealJyBean.ListBean>(),
    JylListContacts.IView {

    /**
     * Comes from the "date" extra, is replaced by each picker choice, and is sent as the "date"
     * query value.
     */
    @JvmField
    var date: String? = null

    /**
     * The "2" default lasts only until injection, which writes the "id" extra here, or null if
     * that extra is absent.
     */
    @JvmField
    var productId: String? = "2"

    @JvmField
    var sn: String? = ""

    private var textView: TextView? = null

    private var changeTypeTv: TextView? = null

    /**
     * Rebuilt on every showTimer call; the picker listener reads it to choose the date format, and
     * onDestroy dismisses it.
     */
    var pvCustomTime: TimePickerView? = null

    @JvmField
    var id: String? = ""

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        // Fills date, productId, sn and id from the launch intent; request() reads all four of
        // these fields.
        ARouter.getInstance().inject(this)
        mComTitle.setTitle("明细")

        //初始化标题
        mComTitle.setRightIv(R.drawable.ic_integral_calendar)
        mComTitle.rightIv.setOnClickListener {
            showTimer()
        }

        mAdapter = JyAdapter()
        init(mAdapter)
        mRecyclerView.setBackgroundResource(R.drawable.shape_white_corners_4)
        val margin = ScreenTools.dip2px(mContext, 10.0f)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            margin,
            0,
            margin,
            ScreenTools.dip2px(mContext, 12.0f)
        )
        mRecyclerView.setLayoutParams(params)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            //跳转到交易详情
            val bean = mAdapter.data[position]
            RouterUtils.getInstance().launchDealDetail(0, bean.id, productId)

        }

        showCompleted()
    }

    private fun showTimer() {
        //控制时间范围
        val calendar = Calendar.getInstance()
        // Sets year, month and day to today's own values, leaving the time of day unchanged; this
        // is the picker's starting date.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] = calendar[Calendar.DATE]
        val minTime = Calendar.getInstance()
        // Month index 1 is February because Calendar months count from 0, so the earliest
        // selectable day is 1 February, two years before the current year.
        minTime[calendar[Calendar.YEAR] - 2, 1] = 1
        val maxTime = Calendar.getInstance()
        // The latest selectable day is today.
        maxTime[maxTime[Calendar.YEAR], maxTime[Calendar.MONTH]] = calendar[Calendar.DATE]
        pvCustomTime = TimePickerBuilder(
            mContext,
            object : OnTimeSelectListener, OnTimeSelectChangeListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    // When the picker is in day mode the result is formatted with FORMAT_ONE
                    // (year, month and day); otherwise FORMAT_TWO (year and month) is used.
                    val s = if (pvCustomTime!=null && pvCustomTime!!.isCheckDay){//默认  年月日
                        DateUtils.getTime(date, DateUtils.FORMAT_ONE)
                    }else{//选择年月
                        DateUtils.getTime(date, DateUtils.FORMAT_TWO)
                    }

                    // Qualified because the date parameter shadows the field; the query is rebuilt
                    // from this new value when getData runs.
                    this@JyListActivity.date = s
                    getData()
                    Utils.dismiss(pvCustomTime)
                }

                override fun onTimeSelectChanged(date: Date?) {
                }
            })
            .setDate(calendar)
            .setTitleBgColor(mContext.resources.getColor(R.color.white))
            .setCancelColor(mContext.resources.getColor(R.color.color_b8b8b8))
            .setRangDate(minTime, maxTime)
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
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setDividerColor(-0x424243)
            .build()
        pvCustomTime?.show()
    }

    /**
     * Reloads the first page every time the screen comes back to the foreground, not only on first
     * display.
     */
    override fun onResume() {
        super.onResume()
        showCompleted()
        addHeader()
        getData()
    }

    private fun addHeader() {
        // onResume runs many times, so this guard keeps the header from being added twice;
        // textView is assigned only after it.
        if (mFlHeader.childCount > 0) return
        val view = View.inflate(mContext, R.layout.deal_header_time_layout, null)
        textView = view.findViewById(R.id.dateTv)
        //点击复制编号
        CopyUtils.copyOrderNum(
            mContext,
            com.quabevo.storymer.utils.Utils.isEmptySetValue(sn),
            view.findViewById<TextView>(R.id.memberTv)
        )
        // Throws if the inflated layout has no memberTv.
        val memberSn = view.findViewById<TextView>(R.id.memberTv)!!
        memberSn.text = "终端SN: ${com.quabevo.storymer.utils.Utils.isEmptySetValue(sn)}"
        mFlHeader.addView(view)
    }

    /**
     * Unlike the picker path, this shows the loading dialog first, which onRefreshSuccess
     * dismisses.
     */
    fun setData(date: String) {
        showDialog()
        this.date = date
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * Sent as mType, and copied to the adapter's type when a refresh succeeds.
     */
    var typeJy = 1

    /**
     * Every value passes through isEmptySetValue, so null fields are not put into the map as null;
     * the merchant number is looked up by productId.
     */
    private fun request() =
        HashMap<String, String>().also {
            it["mType"] = typeJy.toString()
            it["date"] = com.quabevo.storymer.utils.Utils.isEmptySetValue(date)
            it["product_id"] = com.quabevo.storymer.utils.Utils.isEmptySetValue(productId)
            it["terminal_id"] = com.quabevo.storymer.utils.Utils.isEmptySetValue(id)
            it["terminal_sn"] = com.quabevo.storymer.utils.Utils.isEmptySetValue(sn)
            it["merchant_number"] =
                com.quabevo.storymer.utils.Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))
        }

    override fun onRefreshSuccess(entity: BaseResponse<HomeDealJyBean>?) {
        dismissDialog()
        mAdapter.type = typeJy
        //更新时间
        textView?.text = com.quabevo.storymer.utils.Utils.isEmptySetValue(entity?.data?.date)
        // Two lines of text: the date at 16dp in dark grey, then the total amount and record count
        // at 14dp in lighter grey.
        textView?.text = TextUtils.setTwoColors(
            com.quabevo.storymer.utils.Utils.isEmptySetValue(entity?.data?.date) + "\n",
            ScreenTools.dip2px(mContext, 16f),
            resources.getColor(R.color.color_212121),
            "交易总额：${com.quabevo.storymer.utils.Utils.isEmptySetDouble(entity?.data?.transaction_money)}元    共${com.quabevo.storymer.utils.Utils.isEmptySetInt(entity?.data?.number)}笔",
            ScreenTools.dip2px(mContext, 14f),
            resources.getColor(R.color.color_8c8c8c)
        )
        setResponse(entity, false)
        // The loading page is shown only when the list check fails and no terminal is bound for
        // this product.
        if (!com.quabevo.storymer.utils.Utils.checkListNotNull(entity?.data?.list) && !UserInfoManager.isBindTerminal(productId)) {
            LoadingPageUtils.loadPage(mContext, mLoadPage, productId ?: "")
        }
    }

    override fun onLoadSuccess(entity: BaseResponse<HomeDealJyBean>?) {
        setResponse(entity, true)
    }

    /**
     * Moves only the list into a new response for the base class; the date and totals stay in the
     * header text.
     */
    private fun setResponse(entity: BaseResponse<HomeDealJyBean>?, isLoadMore: Boolean) {
        val data = entity?.data
        val response = BaseResponse<List<HomeDealJyBean.ListBean>>().apply {
            this.data = data?.list
        }
        setData(isLoadMore, false, response)
    }

    override fun onDestroy() {
        super.onDestroy()
        // pvCustomTime is still null here if the picker was never opened.
        Utils.dismiss(pvCustomTime)
    }
}
