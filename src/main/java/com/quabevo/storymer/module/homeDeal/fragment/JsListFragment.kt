/*
 * The settlement list page shows paged settlement records for productId, which starts as "2". Its
 * header is inflated from a layout and holds a copyable merchant number and a two-line date and
 * totals summary. initViews only sets up views and calls showCompleted. Each onResume adds the
 * header, at most once, and requests the list again, so returning to the page reloads it. A
 * refresh draws the summary and passes the list to the base class. If that list fails
 * checkListNotNull and no terminal is bound for productId, LoadingPageUtils loads a page into
 * mLoadPage.
 */
package com.quabevo.storymer.module.homeDeal.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleFragment
import com.quabevo.storymer.bean.HomeDealJsBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.homeDeal.adapter.JsAdapter
import com.quabevo.storymer.module.homeDeal.mvp.JsPresenter
import com.quabevo.storymer.module.homeDeal.mvp.JslListContacts
import com.quabevo.storymer.staticManager.LoadingPageUtils
import com.quabevo.storymer.utils.CopyUtils
import com.quabevo.storymer.utils.Utils

import java.util.HashMap

/**
 * 交易结算页
 */
class JsListFragment : SunBaseRecycleFragment<JsPresenter, JsAdapter, HomeDealJsBean.ListBean>(), JslListContacts.IView {

    @JvmField
    var date: String? = null
    var textView: TextView? = null
    @JvmField
    var productId = "2"

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        ARouter.getInstance().inject(this)
        hideTitle()
        baseLine.visibility = View.GONE

        mAdapter = JsAdapter()
        init(mAdapter)

        mRecyclerView.setBackgroundResource(R.drawable.shape_white_corners_4)

        //设置recyclerView的外边距
        var lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val marginPx = ScreenTools.dip2px(mContext, 10f)
        lp.setMargins(marginPx, 0, marginPx, ScreenTools.dip2px(mContext, 12f))
        mRecyclerView.layoutParams = lp

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        mAdapter.setOnItemClickListener { _, _, position ->
            var bean = mAdapter.data[position]
            RouterUtils.getInstance().launchDealDetail(1, bean.id,productId)
        }

        showCompleted()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so data changed while away, such as on
        // the detail page, is fetched again.
        showCompleted()
        addHeader()
        getData()
    }

    private fun addHeader() {
        // onResume calls this repeatedly. Without this check, each resume would add another header
        // view to mFlHeader.
        if (mFlHeader.childCount > 0) return
        var view = View.inflate(mContext,R.layout.deal_header_time_layout,null)

        // The !! means deal_header_time_layout must contain memberTv. The merchant number is
        // looked up twice, once for the text and once for the value handed to CopyUtils.
        view.findViewById<TextView>(R.id.memberTv)!!.run {
            text = "商户编号: ${Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))}"
            CopyUtils.copyOrderNum(mContext,Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId)),this)
        }

        // The reference is kept for onRefreshSuccess. Until this runs, textView is null and the
        // safe call there skips the update.
        textView = view.findViewById<TextView>(R.id.dateTv)
        mFlHeader.addView(view)
    }

    fun setData(date: String) {
        // The dialog shown here is dismissed in onRefreshSuccess.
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
     * Unlike FxListFragment, this sends a single "date" key, and it uses the productId field
     * rather than a literal for both product_id and the merchant lookup.
     */
    private fun request(): HashMap<String, String> {
        var hashMap = HashMap<String, String>()
        hashMap["date"] = Utils.isEmptySetValue(date)
        hashMap["product_id"] = Utils.isEmptySetValue(productId)
        hashMap["merchant_number"] = Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))
        return hashMap
    }

    override fun onRefreshSuccess(entity: BaseResponse<HomeDealJsBean>?) {
        dismissDialog()
        // The first part is the date plus a newline, at 16dp in color_212121. The second part, at
        // 14dp in color_8c8c8c, reads the settlement total in yuan and the number of settlements,
        // with each possibly null value passed through the matching Utils helper.
        textView?.text = TextUtils.setTwoColors("${Utils.isEmptySetValue(entity?.data?.date)}\n",
                ScreenTools.dip2px(mContext, 16f), resources.getColor(R.color.color_212121),
                "结算总额：${Utils.isEmptySetDouble(entity?.data?.settle_money)}元    共${Utils.isEmptySetInt(entity?.data?.settle_number)}笔",
                ScreenTools.dip2px(mContext, 14f), resources.getColor(R.color.color_8c8c8c))
        setResponse(entity, false)
        val list = entity?.data?.list
        // This check runs only after a refresh, never after load-more. The page is replaced only
        // when both conditions hold: the list fails checkListNotNull and no terminal is bound for
        // productId.
        if(!Utils.checkListNotNull(list)){
            if (!UserInfoManager.isBindTerminal(productId)) {
                LoadingPageUtils.loadPage(mContext,mLoadPage,productId)
            }
        }
    }


    override fun onLoadSuccess(entity: BaseResponse<HomeDealJsBean>?) {
        setResponse(entity, true)
    }

    /**
     * The list is wrapped in a new BaseResponse. The date and totals are dropped here because
     * onRefreshSuccess has already used them.
     */
    private fun setResponse(entity: BaseResponse<HomeDealJsBean>?, loadMore: Boolean) {
        val realData = entity?.data
        val result: BaseResponse<List<HomeDealJsBean.ListBean>> = BaseResponse()
        result.data=realData?.list
        setData(loadMore,false,result)
    }


}
