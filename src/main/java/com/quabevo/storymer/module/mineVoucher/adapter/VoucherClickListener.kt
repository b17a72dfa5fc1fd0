/*
 * Opens the voucher detail screen through RouterUtils with the bound item's id, passing null when
 * the item is null.
 */
package com.quabevo.storymer.module.mineVoucher.adapter

import android.view.View

import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.bean.VoucherBean

internal class VoucherClickListener(private val item: VoucherBean?) : View.OnClickListener {

    override fun onClick(v: View) {
        RouterUtils.getInstance().launchVoucherDetail(item?.id)
    }
}
