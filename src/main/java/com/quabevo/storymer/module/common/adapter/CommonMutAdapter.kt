/*
 * Renders a mixed list of CommonBean rows by handing each row to the registered provider whose
 * view type matches the row's type value.
 */
package com.quabevo.storymer.module.common.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.quabevo.storymer.bean.CommonBean
import com.quabevo.storymer.module.common.provider.CommonContentAdapter
import com.quabevo.storymer.module.common.provider.CommonContentBottomProvider
import com.quabevo.storymer.module.common.provider.CommonHeaderProvider

/**
 * Sections of a detail page: header, key/value content and bottom hint, by CommonBean.type.
 */
class CommonMutAdapter(data: MutableList<CommonBean>) : BaseProviderMultiAdapter<CommonBean>(data) {

    /**
     * Three providers registered; a row's type must equal one of their declared view types.
     */
    init {
        addItemProvider(CommonHeaderProvider())
        addItemProvider(CommonContentAdapter())
        addItemProvider(CommonContentBottomProvider())
    }

    override fun getItemType(data: List<CommonBean>, position: Int): Int {
        // The row's own type field is the view type; nothing maps or checks it here.
        return data[position].type
    }
}
