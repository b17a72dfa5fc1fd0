/*
 * initViews installs a MsgSystemAdapter, shows loading and asks for the first page; the two view
 * callbacks hand each answer to setData.
 */
package com.quabevo.storymer.module.mineMsg.fragment

import cn.sun.sbaselib.base.BaseResponse
import com.quabevo.storymer.base.SunBaseRecycleFragment
import com.quabevo.storymer.bean.MsgSystemBean
import com.quabevo.storymer.module.mineMsg.adapter.MsgSystemAdapter
import com.quabevo.storymer.module.mineMsg.mvp.MsgSystemContacts
import com.quabevo.storymer.module.mineMsg.mvp.MsgSystemPresenter

/**
 * The 系统消息 of the message centre, paged.
 */
class MsgSystemFragment : SunBaseRecycleFragment<MsgSystemPresenter, MsgSystemAdapter, MsgSystemBean>(), MsgSystemContacts.IView {
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        // The adapter has to exist before init, which receives it.
        mAdapter = MsgSystemAdapter()
        init(mAdapter)
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        // request and loadMore get empty maps, so no paging value is passed from here.
        mPresenter?.request(HashMap())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(HashMap())
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<MsgSystemBean>>) {
        // The two callbacks differ only in setData's first flag: false here, true for a loaded
        // further page.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<MsgSystemBean>>) {
        setData(true, false, entity)
    }
}
