/*
 * Fills rows of the same help-item layout from InfoBean entries of a help-list bean, putting each
 * entry's title, not a name, into nameTv.
 */
package com.quabevo.storymer.module.serviceCenter.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.ServiceHelpListBean

class ServiceListAdapter : BaseQuickAdapter<ServiceHelpListBean.InfoBean, BaseViewHolder>(R.layout.service_center_help_item_layout)  {

    override fun convert(helper: BaseViewHolder, item: ServiceHelpListBean.InfoBean) {
        helper.setText(cn.xyf.epay.R.id.nameTv,item?.title)

    }
}
