/*
 * Binds each icon item into a home_item_layout row. The title goes to homeItemTv after passing
 * through Utils.isEmptySetValue, and image_path is loaded into homeItemIv with GlideUtils, using
 * the adapter's context.
 */
package com.quabevo.storymer.module.appreciation.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.sun.sbaselib.utils.GlideUtils
import cn.sun.sbaselib.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.HomeMutilBean

class AppreciationGridAdapter : BaseQuickAdapter<HomeMutilBean.IconBean, BaseViewHolder>(R.layout.home_item_layout, null) {

    override fun convert(helper: BaseViewHolder, item: HomeMutilBean.IconBean) {
        val iv = helper.getView<ImageView>(R.id.homeItemIv)
        helper.getView<TextView>(R.id.homeItemTv).text =
                Utils.isEmptySetValue(item?.title)
        GlideUtils.loadImage(context, item?.image_path, iv)
    }
}
