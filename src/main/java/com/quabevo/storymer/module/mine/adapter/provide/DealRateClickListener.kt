/*
 * Holds one DealRateBean.TypeContent; each click builds a ComDialog in the view's context from the
 * entry's title, a text line and a dialog_know button.
 */
package com.quabevo.storymer.module.mine.adapter.provide

import android.view.View

import com.quabevo.storymer.bean.DealRateBean
import com.quabevo.storymer.utils.TextUtils
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.widget.dialog.ComDialog

/**
 * A tap on a rate value shows the rate with its note in a dialog.
 */
class DealRateClickListener(private val typeContent: DealRateBean.TypeContent) : View.OnClickListener {

    override fun onClick(v: View) {
        // A non-empty newValue wins over value; e.g. value "0.60%" with an empty newValue uses
        // "0.60%".
        val value = if (TextUtils.isEmpty(typeContent.newValue)) typeContent.value else typeContent.newValue
        // The text line is the chosen value, two spaces, then sub_title.
        ComDialog.Builder(v.context)
            .setStatus(1)
            .setTitle(Utils.isEmptySetValue(typeContent.title))
            .setContext(Utils.isEmptySetValue(value) + "  " + Utils.isEmptySetValue(typeContent.sub_title))
            .setRight(v.context.getString(com.quabevo.storymer.R.string.dialog_know))
            .build()
    }
}
