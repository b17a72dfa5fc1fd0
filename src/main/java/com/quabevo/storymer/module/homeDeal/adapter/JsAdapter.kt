/*
 * Fills a deal_item_layout row for each HomeDealJsBean entry: settlement type, creation time,
 * settlement money and status. It hides statusTv.
 */
package com.quabevo.storymer.module.homeDeal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.HomeDealJsBean
import com.quabevo.storymer.utils.Utils

/**
 * 结算列表: the same row as a transaction, without the signature note.
 */
class JsAdapter : BaseQuickAdapter<HomeDealJsBean.ListBean, BaseViewHolder>(R.layout.deal_item_layout) {
    override fun convert(helper: BaseViewHolder, item: HomeDealJsBean.ListBean) {
        // The left text is the fixed prefix 结算, a space, then the type; a type value T shows as
        // "结算 T".
        helper.setText(R.id.leftTv, "结算 " + Utils.isEmptySetValue(item.settlement_type))
            .setText(R.id.timeTv, Utils.isEmptySetValue(item.create_time))
            .setText(R.id.rightTv, Utils.isEmptySetValue(item.settlement_money))
            .setText(R.id.typeTv, Utils.isEmptySetValue(item.settlement_status))
            .setGone(R.id.statusTv, true)
    }
}
