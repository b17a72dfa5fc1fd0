/*
 * Binds the home banner row: it collects the image URLs from the item's banner list and hands them
 * to a BGABanner. Each page loads its image through GlideUtils with rounded corners and stretches
 * it to fill the view. A BannerDelegate built from the same list is attached. Because URLs are
 * added in list order, banner positions line up with that list's entries. Auto-play is switched
 * off when there is exactly one image.
 */
package com.quabevo.storymer.module.home.adapter.provider

import android.widget.ImageView

import cn.bingoogolapple.bgabanner.BGABanner
import cn.sun.sbaselib.utils.GlideUtils
import cn.xyf.epay.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.bean.HomeMutilBean

class HomeBannerProvider : BaseItemProvider<HomeMutilBean>() {

    override val itemViewType: Int = HomeMutilBean.HOME_BANNER

    override val layoutId: Int = com.quabevo.storymer.R.layout.home_item_banner

    override fun convert(helper: BaseViewHolder, data: HomeMutilBean) {
        val homeBanner = helper.getView<BGABanner>(R.id.homeBanner)
        val list = data?.banner as ArrayList<HomeMutilBean.BannerBean>
        homeBanner.setAdapter(object : BGABanner.Adapter<ImageView, String> {
            override fun fillBannerItem(
                banner: BGABanner,
                itemView: ImageView,
                model: String?,
                position: Int
            ) {
                itemView.scaleType = ImageView.ScaleType.FIT_XY
                GlideUtils.loadImageRound(context, model, itemView, 6)
            }
        })
        // The delegate receives the original bean list, whose index order matches the URL list
        // built below.
        homeBanner.setDelegate(
            BannerDelegate(list)
        )
        val listData = ArrayList<String>()
        for (item in list) {
            listData.add(item.img_url)
        }
        // The first test is redundant: this amounts to size == 1. So one image means a static
        // banner, while zero or two or more images leave auto-play on.
        if (listData.size > 0 && listData.size == 1) {
            homeBanner.setAutoPlayAble(false)
        } else {
            homeBanner.setAutoPlayAble(true)
        }
        // Three empty tip strings are passed alongside the image URLs.
        homeBanner.setData(listData, listOf("", "", ""))
    }
}
