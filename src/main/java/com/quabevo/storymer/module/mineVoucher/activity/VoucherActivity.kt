/*
 * Shows a paged list of vouchers for one product. initViews builds the list and calls getData,
 * which asks VoucherPresenter for the first page. getLoadMore asks for the next page with the same
 * product_id parameter. The presenter answers through onRefreshSuccess or onLoadSuccess. Both hand
 * the response to the base class's setData, which gets false as its first flag for a refresh and
 * true for an appended page.
 */
package com.quabevo.storymer.module.mineVoucher.activity

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools

import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseRecycleActivity
import com.quabevo.storymer.bean.VoucherBean
import com.quabevo.storymer.module.mineVoucher.adapter.VoucherAdapter
import com.quabevo.storymer.module.mineVoucher.mvp.VoucherContacts
import com.quabevo.storymer.module.mineVoucher.mvp.VoucherPresenter
import com.quabevo.storymer.utils.Utils

/**
 * 优惠券查询
 */
class VoucherActivity : SunBaseRecycleActivity<VoucherPresenter, VoucherAdapter,
        VoucherBean>(), VoucherContacts.IView {
    /**
     * Filled by ARouter injection in initViews from the intent's "id" extra. It stays null if no
     * extra was passed.
     */
    @JvmField
    var productId: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before getData below, or the first request would be built with productId still
        // null.
        ARouter.getInstance().inject(this)
        setTitle(getString(R.string.title_voucher))
        mAdapter = VoucherAdapter()
        init(mAdapter)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // 12dp converted to pixels for this screen's density, used as both top and bottom margin
        // of the list.
        val dip2px = ScreenTools.dip2px(mContext, 12F)
        params.setMargins(0, dip2px, 0, dip2px)
        mRecyclerView.layoutParams = params
        mRecyclerView.layoutManager = LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false)
        showCompleted()
        getData()
    }

    /**
     * The base class's getData runs first, then the first-page request goes to the presenter,
     * which sets its own page number.
     */
    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        mPresenter?.loadMore(request())
    }

    //请求参数
    private fun request(): HashMap<String, String> {
        // A new map is built on each call because the presenter writes a "page" key into it.
        val hashMap = HashMap<String, String>()
        // isEmptySetValue turns the nullable productId into the non-null String that this map's
        // value type requires.
        hashMap["product_id"] = Utils.isEmptySetValue(productId)
        return hashMap
    }

    /**
     * A refresh passes false, so setData treats the response as a fresh first page.
     */
    override fun onRefreshSuccess(entity: BaseResponse<List<VoucherBean>>) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<VoucherBean>>) {
        setData(true, false, entity)
    }
}
