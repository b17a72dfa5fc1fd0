/*
 * Binds the bottom row of a content section by putting the bean's descHint, after
 * Utils.isEmptySetValue, into descTv.
 */
package com.quabevo.storymer.module.common.provider

import cn.xyf.epay.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.bean.CommonBean
import com.quabevo.storymer.utils.Utils

class CommonContentBottomProvider : BaseItemProvider<CommonBean>() {

    override val itemViewType: Int = CommonBean.COMMON_CONTENT_BOTTOM

    override val layoutId: Int = com.quabevo.storymer.R.layout.common_content_bottom_item_layout

    override fun convert(helper: BaseViewHolder, data: CommonBean) {

        helper.setText(R.id.descTv, Utils.isEmptySetValue(data?.descHint))
    }
}
