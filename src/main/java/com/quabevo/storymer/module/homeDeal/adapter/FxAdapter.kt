/*
 * Fills a deal_item_layout row for each HomeDealFxBean entry: title, creation time, money and
 * settlement status. It hides statusTv.
 */
package com.quabevo.storymer.module.homeDeal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.HomeDealFxBean
import com.quabevo.storymer.utils.Utils

/**
 * 收益列表: the same row as a settlement.
 */
class FxAdapter : BaseQuickAdapter<HomeDealFxBean.ListBean, BaseViewHolder>(R.layout.deal_item_layout) {
    override fun convert(helper: BaseViewHolder, item: HomeDealFxBean.ListBean) {
        helper.setText(R.id.leftTv, Utils.isEmptySetValue(item.title))
            .setText(R.id.timeTv, Utils.isEmptySetValue(item.create_time))
            .setText(R.id.rightTv, Utils.isEmptySetValue(item.money))
            .setText(R.id.typeTv, Utils.isEmptySetValue(item.settlement_status))
            .setGone(R.id.statusTv, true)
    }
}
