/*
 * initViews installs a MsgSyAdapter, shows loading and asks for the first page; the two view
 * callbacks hand each answer to setData.
 */
package com.quabevo.storymer.module.mineMsg.fragment

import cn.sun.sbaselib.base.BaseResponse
import com.quabevo.storymer.base.SunBaseRecycleFragment
import com.quabevo.storymer.bean.MsgJsBean
import com.quabevo.storymer.module.mineMsg.adapter.MsgSyAdapter
import com.quabevo.storymer.module.mineMsg.mvp.MsgSyContacts
import com.quabevo.storymer.module.mineMsg.mvp.MsgSyPresenter

/**
 * The 收益消息 of the message centre, paged.
 */
class MsgSyFragment : SunBaseRecycleFragment<MsgSyPresenter, MsgSyAdapter, MsgJsBean>(), MsgSyContacts.IView {
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        // The adapter has to exist before init, which receives it.
        mAdapter = MsgSyAdapter()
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

    override fun onRefreshSuccess(entity: BaseResponse<List<MsgJsBean>>) {
        // The two callbacks differ only in setData's first flag: false here, true for a loaded
        // further page.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<MsgJsBean>>) {
        setData(true, false, entity)
    }
}
