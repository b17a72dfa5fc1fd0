package com.quabevo.storymer.module.home.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.HomeMutilBean

/**
 * Registered by HomeAdapter for HOME_HEADER rows; the home page builds none, so it shows an empty row.
 */
class HomeHeaderProvider : BaseItemProvider<HomeMutilBean>() {

    override val itemViewType: Int = HomeMutilBean.HOME_HEADER

    override val layoutId: Int = R.layout.home_item_empty

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean) {
    }
}
