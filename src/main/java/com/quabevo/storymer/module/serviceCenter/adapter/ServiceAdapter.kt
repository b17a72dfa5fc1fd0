/*
 * Binds each help entry of a service-center bean into a row of the service_center_help_item
 * layout, writing only the entry's name into nameTv.
 */
package com.quabevo.storymer.module.serviceCenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.ServiceBean

class ServiceAdapter : BaseQuickAdapter<ServiceBean.HelpBean, BaseViewHolder>(R.layout.service_center_help_item)  {

    override fun convert(helper: BaseViewHolder, item: ServiceBean.HelpBean) {
        helper.setText(cn.xyf.epay.R.id.nameTv,item?.name)

    }
}
