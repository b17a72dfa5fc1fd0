/*
 * Binds rate tiers to list rows, showing each tier's icon, name, a marker on the current tier and
 * a fee description. The fee depends on the transaction amount held in money, which setCurMoney
 * replaces before redrawing every row. For each row, convert asks getItemDesc for the text, so the
 * shown fees always follow the latest amount.
 */
package com.quabevo.storymer.module.solt.adapter

import android.view.View
import android.widget.ImageView

import cn.sun.sbaselib.utils.GlideUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.MineRateBean
import com.quabevo.storymer.utils.TextUtils
import com.quabevo.storymer.utils.Utils

class SlotGradeAdapter : BaseQuickAdapter<MineRateBean.RateBean, BaseViewHolder>(R.layout.slot_grade_item_layout, null) {
    var money: String = "0"

    /**
     * 设置当前交易金额
     */
    fun setCurMoney(money: String){
        this.money = money
        // Redraws every row, because each row's fee text depends on the amount.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MineRateBean.RateBean) {
        val iconIv = helper.getView<ImageView>(cn.xyf.epay.R.id.iconIv)
        val gradeIv = helper.getView<View>(R.id.gradeIv)
        // Only rows flagged as the current grade show the gradeIv marker; all others hide it.
        if (item?.isCurrentGrade == true) {
            gradeIv.visibility = View.VISIBLE
        }else{
            gradeIv.visibility = View.GONE

        }

        helper.setText(cn.xyf.epay.R.id.descTv, item?.let { getItemDesc(it) })
        helper.setText(cn.xyf.epay.R.id.nameTv, Utils.isEmptySetValue(item?.name))
        GlideUtils.loadImage(context, item?.image, iconIv)
    }

    /**
     * 费率及手续费描述
     */
    private fun getItemDesc(item: MineRateBean.RateBean): String{
        var money = ""
        // A leading or trailing dot is stripped before parsing, so partial input such as "12." is
        // read as 12. Only one dot is removed at each end. The trimmed value is written back to
        // the field, so later rows see it too.
        if(this.money.endsWith(".")){
            this.money = this.money.substring(0, this.money.length-1)
        }
        if(this.money.startsWith(".")){
            this.money = this.money.substring(1, this.money.length)
        }
        var mMoney = Utils.isEmptySetDouble(this.money).toDouble()
        var creditRate = Utils.isEmptySetDouble(item.credit_rate).toDouble()
        var serviceRate = Utils.isEmptySetDouble(item.service_money).toDouble()
        money = ""
        if(!TextUtils.isEmpty(item.service_money)){
            var serviceMoney = Utils.isEmptySetDouble(item.service_money).toDouble()
            if(serviceMoney > 0){
                money = "+$serviceMoney 元"
            }
        }

        // The fee is the amount times credit_rate, divided by 100, plus service_money. For
        // example, an amount of 1000 with rate 0.6 and service 2 gives 1000*0.6/100 + 2 = 8 before
        // formatting.
        var fee = "手续费" + Utils.deciFormatTwo(Utils.mul(mMoney, creditRate).div(100) + serviceRate)
        // With no positive amount, the fee part is left blank and only the rate and any service
        // charge are shown.
        if(mMoney <= 0){
            fee = ""
        }

        return "费率${Utils.isEmptySetValue(item.credit_rate)} $money      ${fee}"
    }
}
