/*
 * Shows a single-column list of agreements that AgreePresenter fetches from the server. initViews
 * injects the route arguments, builds the adapter and layout, and then calls getData. The
 * presenter reports back through onRefreshSuccess, which turns the one AgreementBean in the
 * response into four name/path rows and hands them to setData. Tapping a row opens its path
 * through RouterUtils, and rapid repeat taps are ignored.
 */
package com.quabevo.storymer.module.agreen.activity

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.Utils

import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleActivity
import com.quabevo.storymer.bean.AgreementBean
import com.quabevo.storymer.bean.KeyValueBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.agreen.adapter.AgreeAdapter
import com.quabevo.storymer.module.agreen.mvp.AgreeContacts
import com.quabevo.storymer.module.agreen.mvp.AgreePresenter

class AgreeActivity : SunBaseRecycleActivity<AgreePresenter, AgreeAdapter, KeyValueBean>(), AgreeContacts.IView {

    /**
     * Starts as "2", but route injection in initViews overwrites it with the "id" extra, or with
     * null if that extra is absent. request() passes it to getMerchantId.
     */
    @JvmField
    var productId: String? = "2"

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before getData so that productId already holds the routed value when request()
        // builds the parameters.
        ARouter.getInstance().inject(this)
        setTitle("协议列表")
        baseLine.visibility = View.GONE

        mAdapter = AgreeAdapter()
        init(mAdapter)
        mRecyclerView.setBackgroundResource(R.drawable.shape_white_corners_4)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val dp12 = ScreenTools.dip2px(mContext, 12f)
        layoutParams.setMargins(0, dp12, 0, dp12)
        mRecyclerView.layoutParams = layoutParams
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

        mAdapter.setOnItemClickListener { _, _, pos ->
            val bean = mAdapter.data[pos]
            // Drops the tap when isFastClick reports a repeated click, so the same agreement page
            // is not opened twice.
            if (Utils.isFastClick()) return@setOnItemClickListener
            RouterUtils.getInstance().launchAgreen(bean.key, bean.value)
        }

        //禁用加载更多
        mRefreshLayout.setEnableLoadMore(false)

        showLoading()
        getData()

    }

    override fun getData() {
        super.getData()
        // The safe call skips the request entirely if no presenter was injected.
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        // The presenter's loadMore is empty and load-more is disabled in initViews, so this path
        // sends nothing.
        mPresenter?.loadMore(request())
    }

    private fun request(): HashMap<String, String> {
        val parmMap = HashMap<String, String>()
        // Both parameters are rebuilt on every call, so a refresh always reflects the current
        // productId.
        parmMap["merchant_id"] = UserInfoManager.getMerchantId(productId)
        parmMap["type"] = Utils.isEmptySetValue("1")
        return parmMap
    }


    /**
     * Always builds four rows in a fixed order: user, privacy, bank card, insurance. If the
     * response data is null, each row gets a null key and a null value.
     */
    override fun onRefreshSuccess(entity: BaseResponse<AgreementBean>?) {
        val agreement = entity?.data
        val list = ArrayList<KeyValueBean>()
        list.add(KeyValueBean(agreement?.user_agreement_name, agreement?.user_agreement_path))
        list.add(KeyValueBean(agreement?.privacy_agreement_name, agreement?.privacy_agreement_path))
        list.add(KeyValueBean(agreement?.bank_card_name, agreement?.bank_card_path))
        list.add(KeyValueBean(agreement?.insure_agreement_name, agreement?.insure_agreement_path))

        val response = BaseResponse<ArrayList<KeyValueBean>>()
        response.data = list

        // A first flag of false matches the refresh call in AppreciationActivity, which passes
        // true for load-more.
        setData(false, false, response)
    }

    /**
     * Left empty, in step with the presenter's empty loadMore.
     */
    override fun onLoadSuccess(entity: BaseResponse<AgreementBean>) {
    }

}
