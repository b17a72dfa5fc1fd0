/*
 * Shows a list of DealRateBean.TType groups as mine_rate_header_item rows, setting each row's
 * rateHeaderTv from the group's title through Utils.isEmptySetValue; nothing else of the group is
 * shown.
 */
package com.quabevo.storymer.module.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.DealRateBean
import com.quabevo.storymer.utils.Utils

/**
 * The group titles (刷卡, 扫码, ...) of a rate header row.
 */
class RateHeaderAdapter : BaseQuickAdapter<DealRateBean.TType, BaseViewHolder>(R.layout.mine_rate_header_item) {
    override fun convert(holder: BaseViewHolder, item: DealRateBean.TType) {
        holder.setText(R.id.rateHeaderTv, Utils.isEmptySetValue(item.title))
    }
}
