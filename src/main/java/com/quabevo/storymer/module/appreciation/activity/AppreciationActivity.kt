/*
 * Shows a three-column grid of service icons that AppreciationPresenter fetches for the id passed
 * through the route. initViews injects that id, builds the grid and click handler, and then calls
 * getData. Results come back through onRefreshSuccess or onLoadSuccess, and both hand the icon
 * list to setData. When an icon is tapped, its type decides how its url is opened.
 */
package com.quabevo.storymer.module.appreciation.activity

import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools

import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleActivity
import com.quabevo.storymer.bean.HomeMutilBean
import com.quabevo.storymer.module.appreciation.adapter.AppreciationGridAdapter
import com.quabevo.storymer.module.appreciation.mvp.AppreciationContacts
import com.quabevo.storymer.module.appreciation.mvp.AppreciationPresenter
import com.quabevo.storymer.retrofit.RequestBodyUtils
import com.quabevo.storymer.utils.Utils

/**
 * 增值服务
 */
class AppreciationActivity : SunBaseRecycleActivity<AppreciationPresenter, AppreciationGridAdapter, HomeMutilBean.IconBean>(), AppreciationContacts.IView {

    /**
     * Set from the "id" route extra by injection, and null when that extra is absent. request()
     * sends it as "pid" through isEmptySetValue.
     */
    @JvmField
    var id: String? = null

    var textView: TextView? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        setTitle("增值服务")

        mAdapter = AppreciationGridAdapter()
        init(mAdapter)
        mRecyclerView.setBackgroundResource(R.drawable.shape_white_corners_4)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val dp10 = ScreenTools.dip2px(mContext, 10f)
        val dp12 = ScreenTools.dip2px(mContext, 12f)
        // Unlike AgreeActivity, the grid also gets side margins and extra bottom padding.
        layoutParams.setMargins(dp10, dp10, dp10, dp12)
        mRecyclerView.layoutParams = layoutParams
        mRecyclerView.setPadding(0, 0, 0, dp12)
        mRecyclerView.layoutManager = GridLayoutManager(mContext, 3)

        mAdapter.setOnItemClickListener { _, _, pos ->
            val bean = mAdapter.data[pos]
            val type = bean.type
            // Icons with a null type do nothing on tap, and so do type "0" and any type other than
            // "1" or "2".
            if (null != type) {
                when (type) {
                    "0" -> {

                    }
                    "1" -> {
                        // Type "1" opens the url unchanged under the fixed service title.
                        RouterUtils.getInstance().launchAgreen(
                                "增值服务",
                                bean.url
                        )
                    }
                    "2" -> {
                        // Type "2" passes the url through encryptHkPhone before opening it.
                        RouterUtils.getInstance().launchAgreen("增值服务", RequestBodyUtils.getInstance().encryptHkPhone(bean.url))
                    }
                }
            }
        }

        // Calls showCompleted rather than showLoading before the first request, unlike
        // AgreeActivity.
        showCompleted()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        // Sends the same pid-only parameters as a refresh; no page number is added here.
        mPresenter?.loadMore(request())
    }

    private fun request(): HashMap<String, String> {
        val parmMap = HashMap<String, String>()
        parmMap["pid"] = Utils.isEmptySetValue(id)
        return parmMap
    }

    /**
     * Refresh results pass false as the first setData flag.
     */
    override fun onRefreshSuccess(entity: BaseResponse<List<HomeMutilBean.IconBean>>) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<HomeMutilBean.IconBean>>) {
        // Load-more results pass true as the first flag, so the base class receives them as a
        // load-more.
        setData(true, false, entity)
    }
}
