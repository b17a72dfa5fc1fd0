/*
 * Binds the home deal-banner row. It looks up a BGABanner, hides its indicator, and builds two
 * HeaderDealBean entries from the item's transaction figures.
 */
package com.quabevo.storymer.module.home.adapter.provider

import cn.bingoogolapple.bgabanner.BGABanner
import cn.xyf.epay.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.bean.HomeMutilBean

class HomeDealBannerProvider : BaseItemProvider<HomeMutilBean>() {

    override val itemViewType: Int = HomeMutilBean.HOME_DEAL

    override val layoutId: Int = com.quabevo.storymer.R.layout.home_item_deal_banner

    override fun convert(helper: BaseViewHolder, data: HomeMutilBean) {
        val view = helper.getView<BGABanner>(R.id.homeBanner)
        // transaction may be null. The safe calls then pass null for every field rather than
        // throwing.
        val dealData = data?.transaction
        view.setIndicatorVisibility(false)
        val listData = ArrayList<HomeMutilBean.HeaderDealBean>()
        // The first entry pairs today's transaction figure with the monthly profit and merchant
        // counts.
        listData.add(
            HomeMutilBean.HeaderDealBean(
                dealData?.transaction_today,
                dealData?.profit_count_month, dealData?.merchant_count
            )
        )
        // The second entry pairs the daily transaction figure with today's profit and merchant
        // figures.
        listData.add(
            HomeMutilBean.HeaderDealBean(
                dealData?.transaction_day,
                dealData?.profit_today,
                dealData?.merchant_today
            )
        )
    }
}
