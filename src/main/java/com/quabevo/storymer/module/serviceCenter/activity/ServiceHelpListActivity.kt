/*
 * Loads one topic's article list once the topic id has been filled from the launch intent, shows
 * the topic's name as the title, and lists the articles vertically. getData sends the id to the
 * presenter. onRefreshSuccess repacks the reply's list into the response shape that setData takes.
 */
package com.quabevo.storymer.module.serviceCenter.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sun.sbaselib.base.BaseResponse

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleActivity
import com.quabevo.storymer.bean.ServiceHelpListBean
import com.quabevo.storymer.module.serviceCenter.adapter.ServiceListAdapter
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceHelpListContacts
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceHelpListPresenter
import com.quabevo.storymer.utils.Utils

import java.util.HashMap

/**
 * The articles of one help topic (id); a row opens the article.
 */
class ServiceHelpListActivity : SunBaseRecycleActivity<ServiceHelpListPresenter, ServiceListAdapter, ServiceHelpListBean.InfoBean>(), ServiceHelpListContacts.IView {
    @Autowired(name = "id")
    @JvmField
    var id: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // ARouter injection fills id before getData runs, so the first request carries the topic.
        ARouter.getInstance().inject(this)
        mAdapter = ServiceListAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Each row passes its own article id together with this screen's topic id.
        mAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            RouterUtils.getInstance().launchHelpListDetail(mAdapter.data[position].id, id)
        })
        // A topic's articles come back whole, so load-more is off.
        mRefreshLayout.setEnableLoadMore(false)
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(hashMapOf("id" to Utils.isEmptySetValue(id)))
    }

    override fun onRefreshSuccess(entity: BaseResponse<ServiceHelpListBean>?) {
        setTitle(Utils.isEmptySetValue(entity?.data?.name))
        // setData takes a list response, so only the articles are moved into a new response; no
        // other field of the reply is copied across.
        val list = BaseResponse<List<ServiceHelpListBean.InfoBean>>()
        list.data = entity?.data?.list
        setData(false, true, list)
    }
}
