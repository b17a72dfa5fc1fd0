/*
 * Fills rows of service_center_help_item_layout, one per ServiceHelpBean, showing each item's name
 * in its nameTv text view and nothing else.
 */
package com.quabevo.storymer.module.serviceCenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.ServiceHelpBean

class ServiceHelpAdapter : BaseQuickAdapter<ServiceHelpBean, BaseViewHolder>(R.layout.service_center_help_item_layout)  {

    override fun convert(helper: BaseViewHolder, item: ServiceHelpBean) {
        helper.setText(cn.xyf.epay.R.id.nameTv,item?.name)

    }
}
