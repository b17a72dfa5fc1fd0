/*
 * Binds a RATE_HEADER row by placing a vertical RecyclerView inside the item and filling it from
 * the row's data list through a RateHeaderAdapter.
 */
package com.quabevo.storymer.module.mine.adapter.provide

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.xyf.epay.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.bean.RateMutBean
import com.quabevo.storymer.module.mine.adapter.RateHeaderAdapter

class RateHeaderProvider : BaseItemProvider<RateMutBean>() {
    override val itemViewType = RateMutBean.RATE_HEADER


    override fun convert(helper: BaseViewHolder, data: RateMutBean) {

        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // A new adapter and layout manager are set on every bind, so a recycled item view never
        // keeps the previous row's list.
        val adapter = RateHeaderAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        adapter.setNewData(data?.data)
    }

    override val layoutId = com.quabevo.storymer.R.layout.mine_rate_header_layout

}
