package com.quabevo.storymer.module.home.adapter.provider

import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGABanner
import cn.sun.sbaselib.utils.Utils
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.bean.HomeMutilBean

/**
 * Opens the tapped banner: type "1" is a web page (url, titled with the banner title); other
 * types do nothing.
 */
class BannerDelegate(private val list: ArrayList<HomeMutilBean.BannerBean>) :
    BGABanner.Delegate<ImageView, String> {

    override fun onBannerItemClick(banner: BGABanner?, itemView: ImageView?, model: String?, position: Int) {
        val bean = list.getOrNull(position) ?: return
        if (bean.type == "1") {
            RouterUtils.getInstance().launchAgreen(Utils.isEmptySetValue(bean.title), Utils.isEmptySetValue(bean.url))
        }
    }
}
