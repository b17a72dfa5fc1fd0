/*
 * Fills each bound-terminal row from a TerminalSnBean with its serial, bind time and model. It
 * also shows a merchant number that UserInfoManager looks up by the adapter's productId. It then
 * loads the terminal image and passes the serial and merchant number views to CopyUtils.
 * setProductId should run before rows bind, since each convert call reads the field at that
 * moment.
 */
package com.quabevo.storymer.module.blue.adapter

import android.view.View
import android.widget.ImageView

import cn.sun.sbaselib.utils.GlideUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.TerminalSnBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.utils.CopyUtils
import com.quabevo.storymer.utils.Utils

class BlueBindAdapter : BaseQuickAdapter<TerminalSnBean, BaseViewHolder>(R.layout.blue_bind_list_item) {

    /**
     * Stays "1" unless changed, and setProductId does not redraw rows that are already bound.
     */
    private var productId = "1"

    fun setProductId(productId: String) {
        this.productId = productId
    }

    override fun convert(helper: BaseViewHolder, item: TerminalSnBean) {
        helper.setText(R.id.snTv, Utils.isEmptySetValue(item?.terminal_sn))
                .setText(R.id.bindTimeTv, Utils.isEmptySetValue(item?.bind_time))
                .setText(R.id.typeValueTv, Utils.isEmptySetValue(item?.terminal_model))
                .setText(R.id.memberValueTv, Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId)))
        val view = helper.getView<ImageView>(R.id.iconIv)
        GlideUtils.loadImage(context, item?.terminal_img, view)
        CopyUtils.copyOrderNum(context, Utils.isEmptySetValue(item?.terminal_sn), helper.getView<View>(R.id.snTv))
        CopyUtils.copyOrderNum(context, Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId)), helper.getView(R.id.memberValueTv))
    }

}
