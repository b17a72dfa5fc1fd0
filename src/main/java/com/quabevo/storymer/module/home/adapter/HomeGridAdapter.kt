package com.quabevo.storymer.module.home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.HomeMutilBean

/**
 * The local grid used when the home answer has no icons: each cell shows its drawable and string
 * resource.
 */
class HomeGridAdapter : BaseQuickAdapter<HomeMutilBean.HomeGridBean, BaseViewHolder>(R.layout.home_item_layout) {

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean.HomeGridBean) {
        helper.getView<ImageView>(R.id.homeItemIv).setImageResource(item.iconRes)
        helper.getView<TextView>(R.id.homeItemTv).setText(item.stringRes)
    }
}
