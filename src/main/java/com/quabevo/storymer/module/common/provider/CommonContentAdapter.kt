/*
 * Binds the content-type CommonBean row by showing the bean's list in a nested vertical
 * RecyclerView that a CommonKeyAdapter fills.
 */
package com.quabevo.storymer.module.common.provider

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sun.sbaselib.utils.ScreenTools
import cn.xyf.epay.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.bean.CommonBean
import com.quabevo.storymer.module.common.adapter.CommonKeyAdapter

class CommonContentAdapter : BaseItemProvider<CommonBean>() {

    override val itemViewType: Int = CommonBean.COMMON_CONTENT

    override val layoutId: Int = com.quabevo.storymer.R.layout.common_content_item_layout

    override fun convert(helper: BaseViewHolder, item: CommonBean) {

        val recyclerView: RecyclerView = helper.getView(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // A new adapter and layout manager are attached on every bind, so a recycled holder shows
        // only this item's list and never rows left over from an earlier one.
        val commonKeyAdapter = CommonKeyAdapter()
        recyclerView.adapter = commonKeyAdapter
        recyclerView.setPadding(0, 0, 0, ScreenTools.dip2px(context, 20f))

        commonKeyAdapter.setNewData(item?.list)

    }
}
