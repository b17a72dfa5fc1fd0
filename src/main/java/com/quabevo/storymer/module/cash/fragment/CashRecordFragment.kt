/*
 * Shows a paged list of cash records for one date and merchant, loaded by CashRecordPresenter and
 * drawn by CashAdapter. initViews sets up the adapter and list, then asks for data at once.
 * Refresh and load-more both send the map built by request from date and productId. Results come
 * back through onRefreshSuccess and onLoadSuccess, and setData lets a caller switch the date and
 * reload.
 */
package com.quabevo.storymer.module.cash.fragment

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.base.SunBaseRecycleFragment
import com.quabevo.storymer.bean.CashRecordBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.cash.adapter.CashAdapter
import com.quabevo.storymer.module.cash.mvp.CashRecordContacts
import com.quabevo.storymer.module.cash.mvp.CashRecordPresenter
import com.quabevo.storymer.utils.Utils

class CashRecordFragment : SunBaseRecycleFragment<CashRecordPresenter, CashAdapter, CashRecordBean>(), CashRecordContacts.IView {
    @JvmField
    var date: String? = null
    @JvmField
    var productId: String? = "2"
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This injection has to come before getData at the end of this method, because request
        // reads date and productId, which the injector fills from the arguments.
        ARouter.getInstance().inject(this)
        hideTitle()
        mAdapter = CashAdapter()
        init(mAdapter)
        // The margins are 10dp on each side and 12dp at the bottom.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(ScreenTools.dip2px(mContext, 10f), 0, ScreenTools.dip2px(mContext, 10f), ScreenTools.dip2px(mContext, 12f))
        mRecyclerView.layoutParams = params
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        showLoading()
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
     * The map is built anew on each call, so every refresh or load-more picks up the current date.
     * productId goes through UserInfoManager to pick the merchant id.
     */
    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["date"] = Utils.isEmptySetValue(date)
        map["merchant_id"] = UserInfoManager.getMerchantId(productId)
        return map
    }

    /**
     * Shows a dialog, swaps in the new date and reloads through getData with the updated request
     * map.
     */
    fun setData(createTime: String) {
        showDialog()
        this.date = createTime
        getData()
    }

    /**
     * Refresh and load-more differ only in the first flag given to the base setData: false here
     * and true in onLoadSuccess.
     */
    override fun onRefreshSuccess(entity: BaseResponse<List<CashRecordBean>>) {
        setData(false, false, entity)

    }

    override fun onLoadSuccess(entity: BaseResponse<List<CashRecordBean>>) {
        setData(true, false, entity)

    }
}
