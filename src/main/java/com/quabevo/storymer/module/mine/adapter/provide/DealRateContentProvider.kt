/*
 * Binds one rate-detail row of view type 1 from a DealRateAdapterBean's typeContent. The discount
 * tag shows only when rate_discount is "0". Title and subtitle fill their text views, and the
 * value text prefers newValue over value. The value text also gets a white background and a
 * DealRateClickListener built from the same typeContent.
 */
package com.quabevo.storymer.module.mine.adapter.provide

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.DealRateAdapterBean
import com.quabevo.storymer.utils.Utils

class DealRateContentProvider : BaseItemProvider<DealRateAdapterBean>() {

    override val layoutId = R.layout.deal_rate_detail_item

    override val itemViewType = 1

    override fun convert(helper: BaseViewHolder, data: DealRateAdapterBean) {
        val titleTv = helper.getView<TextView>(R.id.drTitleTv)
        val descTv = helper.getView<TextView>(R.id.drDescTv)
        val valueTv = helper.getView<TextView>(R.id.drValueTv)
        //折扣
        val zkTv = helper.getView<TextView>(R.id.zkTv)
        // Both data and typeContent are force-unwrapped, so a row without typeContent throws here.
        val typeContent = data!!.typeContent!!
        if (typeContent.rate_discount == "0") {
            zkTv.visibility = View.VISIBLE
            zkTv.text = Utils.isEmptySetValue(typeContent.attr)
        } else {
            zkTv.visibility = View.GONE
        }
        titleTv.text = Utils.isEmptySetValue(typeContent.title)
        descTv.text = Utils.isEmptySetValue(typeContent.sub_title)
        // A non-empty newValue wins; for example, value "0.6" with newValue "0.55" displays
        // "0.55".
        if(com.quabevo.storymer.utils.TextUtils.isEmpty(typeContent.newValue)){
            valueTv.text = Utils.isEmptySetValue(typeContent.value)
        }else{
            valueTv.text = Utils.isEmptySetValue(typeContent.newValue)
        }
        valueTv.setBackgroundResource(R.color.white)
        valueTv.setOnClickListener(DealRateClickListener(typeContent))
    }


}
