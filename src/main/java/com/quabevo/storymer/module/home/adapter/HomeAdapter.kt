/*
 * Multi-type home list adapter that registers one item provider per section type. It picks the
 * provider for each row from that bean's itemType. Grid clicks are relayed from the grid provider
 * to a listener set on the adapter.
 */
package com.quabevo.storymer.module.home.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.quabevo.storymer.bean.HomeMutilBean
import com.quabevo.storymer.module.home.adapter.provider.HomeBannerProvider
import com.quabevo.storymer.module.home.adapter.provider.HomeDealBannerProvider
import com.quabevo.storymer.module.home.adapter.provider.HomeGridProvider
import com.quabevo.storymer.module.home.adapter.provider.HomeHeaderProvider
import com.quabevo.storymer.module.home.adapter.provider.HomeMarqueenProvider
import com.quabevo.storymer.module.home.adapter.provider.HomeWaitProvider
import com.quabevo.storymer.module.home.impl.GridListener

/**
 * data.toMutableList() copies the caller's list, so later changes to that list do not reach the
 * adapter.
 */
class HomeAdapter(data: List<HomeMutilBean>) : BaseProviderMultiAdapter<HomeMutilBean>(data.toMutableList()) {

    init {

        // 九宫格
        val homeGridProvider = HomeGridProvider()

        addItemProvider(HomeHeaderProvider())
        addItemProvider(HomeDealBannerProvider())
        addItemProvider(homeGridProvider)
        addItemProvider(HomeBannerProvider())
        addItemProvider(HomeWaitProvider())
        addItemProvider(HomeMarqueenProvider())

        // The forwarding listener reads mGridListener at click time, so setGridListener may be
        // called any time after construction. The null initializer of that property runs after
        // this init block.
        homeGridProvider.setGridListener(object : GridListener {
            override fun onItemListener(pos: Int, item: HomeMutilBean.IconBean) {
                if (null != mGridListener) {
                    mGridListener?.onItemListener(pos, item)
                }

            }

        })

    }

    var mGridListener: GridListener? = null

    override fun getItemType(data: List<HomeMutilBean>, position: Int): Int {
        return data.get(position).itemType
    }

    fun setGridListener(mGridListener: GridListener) {
        this.mGridListener = mGridListener
    }
}
