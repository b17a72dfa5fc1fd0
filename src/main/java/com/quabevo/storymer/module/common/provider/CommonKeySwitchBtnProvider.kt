/*
 * Binds a key row that has a SwitchButton and reports each user toggle to the CommonImpl set
 * through setCommonImpl or mCommonImpl. The label colour follows the same k_colour rule as the
 * plain key row.
 */
package com.quabevo.storymer.module.common.provider

import android.graphics.Color
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.sun.sbaselib.widget.switchbutton.SwitchButton
import cn.xyf.epay.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.bean.CommonBean
import com.quabevo.storymer.bean.KeyValueBean
import com.quabevo.storymer.module.common.impl.CommonImpl
import com.quabevo.storymer.utils.TextUtils
import com.quabevo.storymer.utils.Utils

class CommonKeySwitchBtnProvider : BaseItemProvider<KeyValueBean>() {

    /**
     * While this is null, toggles still change the switch but reach no one.
     */
    var mCommonImpl: CommonImpl? = null

    override val itemViewType: Int = CommonBean.COMMON_HEADER

    override val layoutId: Int = com.quabevo.storymer.R.layout.common_key_zzjs_item_layout

    override fun convert(helper: BaseViewHolder, item: KeyValueBean) {

        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item?.key))

        val nameTv: TextView = helper.getView(R.id.nameTv)
        val switchBtn: SwitchButton = helper.getView(R.id.switchBtn)
        // The flags are strings. Only exactly "1" enables or checks the switch; a null item or any
        // other value means off. The previous row's listener is dropped first, so setting the
        // state reports no toggle.
        switchBtn.setOnCheckedChangeListener(null)
        switchBtn.isEnabled = item?.isEnabled == "1"
        switchBtn.isChecked = item?.isSelected == "1"

        // The listener captures this bind's item, so each toggle reports the bean the row shows
        // now, together with the new checked state.
        switchBtn.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (mCommonImpl != null) {
                    mCommonImpl!!.onSwitchBtn(item, isChecked)
                }
            }

        })

        //判断字体颜色
        if (TextUtils.isEmpty(item?.k_colour)) {
            nameTv.setTextColor(ContextCompat.getColor(context, com.quabevo.storymer.R.color.color_787878))
        } else {
            // A k_colour that Color.parseColor cannot parse throws here during binding.
            nameTv.setTextColor(Color.parseColor(item?.k_colour))
        }
    }

    /**
     * Attaches the callback. Calling this again replaces the previous callback.
     */
    fun setCommonImpl(commonImpl: CommonImpl) {
        mCommonImpl = commonImpl
    }
}
