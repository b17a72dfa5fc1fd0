/*
 * Binds each grid icon bean to a home_item_layout row, showing its title and loading its
 * image_path into the image view through GlideUtils.
 */
package com.quabevo.storymer.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.sun.sbaselib.utils.GlideUtils
import cn.sun.sbaselib.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.HomeMutilBean

class HomeGridNewAdapter : BaseQuickAdapter<HomeMutilBean.IconBean?, BaseViewHolder>(R.layout.home_item_layout) {
    override fun convert(helper: BaseViewHolder, item: HomeMutilBean.IconBean?) {
        val iv = helper.getView<ImageView>(R.id.homeItemIv)
        val tv = helper.getView<TextView>(R.id.homeItemTv)
        helper.getView<View>(R.id.gridCl)
        // The item type is nullable, so a null bean passes a null title and image path to the
        // helpers instead of failing here.
        tv.text = Utils.isEmptySetValue(item?.title)
        GlideUtils.loadImage(context, item?.image_path, iv)

    }
}
