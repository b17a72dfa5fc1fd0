/*
 * Shows a paged list of records for the fixed product id "3" in a rounded white RecyclerView, with
 * a plain text header above it. initViews builds the adapter, layout and header, then shows
 * loading and asks for the first page. getData and getLoadMore both send the map from request() to
 * the presenter, which reports back through onRefreshSuccess or onLoadSuccess. Callers change the
 * filter with setData(createTime, month), which stores the values and requests again.
 */
package com.quabevo.storymer.module.homeDeal.fragment

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools

import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleFragment
import com.quabevo.storymer.bean.HomeDealFxBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.homeDeal.adapter.FxAdapter
import com.quabevo.storymer.module.homeDeal.mvp.FxListContacts
import com.quabevo.storymer.module.homeDeal.mvp.FxPresenter
import com.quabevo.storymer.utils.Utils

import java.util.HashMap

class FxListFragment : SunBaseRecycleFragment<FxPresenter, FxAdapter, HomeDealFxBean.ListBean>(), FxListContacts.IView {

    @JvmField
    var date: String? = null
    var month: String? = null


    var textView: TextView? = null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        ARouter.getInstance().inject(this)
        hideTitle()

        mAdapter = FxAdapter()
        init(mAdapter)

        mRecyclerView.setBackgroundResource(R.drawable.shape_white_corners_4)

        //设置recyclerView的外边距
        var lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val marginPx = ScreenTools.dip2px(mContext, 10f)
        // The margins are 10dp left and right, 12dp at the bottom and 0 at the top, all converted
        // to pixels for the current screen.
        lp.setMargins(marginPx, 0, marginPx, ScreenTools.dip2px(mContext, 12f))
        mRecyclerView.layoutParams = lp

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        mAdapter.setOnItemClickListener { _, _, position ->
            var bean = mAdapter.data[position]
            // The clicked bean is read from the adapter data by position. Only its id comes from
            // the row. The other two arguments are literals here, while JsListFragment passes its
            // productId.
            RouterUtils.getInstance().launchDealDetail(2,bean.id,"1")
        }

        // The header is created before the first request, so textView already exists when
        // onRefreshSuccess writes the date into it.
        addHeader()
        showLoading()
        getData()
    }

    private fun addHeader() {
        textView = TextView(mContext)
        textView?.apply {
            setBackgroundColor(mContext.resources.getColor(R.color.color_all_bg))
            // The header is sized to the full screen width in pixels, truncated to an int, and is
            // 38dp tall.
            width = ScreenTools.getWidthInPx(mContext).toInt()
            height = ScreenTools.dip2px(mContext, 38f)
            setPadding(ScreenTools.dip2px(mContext, 24f), 0, 0, 0)
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(mContext.resources.getColor(R.color.color_787878))
            textSize = 13f
        }
        mFlHeader.addView(textView)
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
     * A new map is built on each call, so values stored by setData apply to both refresh and
     * load-more requests. The merchant number is looked up for the same "3" used as product_id.
     */
    private fun request(): HashMap<String, String> {
        var hashMap = HashMap<String, String>()
        hashMap["create_time"] = Utils.isEmptySetValue(date)
        hashMap["month"] = Utils.isEmptySetValue(month)
        hashMap["product_id"] = Utils.isEmptySetValue("3")
        hashMap["merchant_number"] = Utils.isEmptySetValue(UserInfoManager.getMerchantNumber("3"))
        return hashMap
    }

    fun setData(createTime: String, month: String) {
        showDialog()
        this.date = createTime
        this.month = month
        getData()
    }

    override fun onRefreshSuccess(entity: BaseResponse<HomeDealFxBean>?) {
        // Only a refresh updates the header. Each null step is passed through isEmptySetValue, so
        // a missing entity or data still reaches this call.
        textView?.text = Utils.isEmptySetValue(entity?.data?.date)
        setResponse(entity, false)
    }


    override fun onLoadSuccess(entity: BaseResponse<HomeDealFxBean>?) {
        setResponse(entity, true)
    }

    /**
     * Only the list goes on to the base class, wrapped in a new BaseResponse. The loadMore flag
     * tells the base setData whether this is the first page or a later page.
     */
    private fun setResponse(entity: BaseResponse<HomeDealFxBean>?, loadMore: Boolean) {
        val realData = entity?.data
        val result: BaseResponse<List<HomeDealFxBean.ListBean>> = BaseResponse()
        result.data = realData?.list
        setData(loadMore, false, result)
    }

}
