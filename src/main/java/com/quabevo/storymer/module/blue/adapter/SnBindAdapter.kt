package com.quabevo.storymer.module.blue.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.TerminalSnBean
import com.quabevo.storymer.module.blue.inter.SnInterface
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.widget.editFilter.AllCapTransformationMethod

class SnBindAdapter : BaseQuickAdapter<TerminalSnBean, BaseViewHolder>(R.layout.bind_sn_item_layout) {

    var mEffectInter: SnInterface? = null
    var productId = "3"

    override fun convert(helper: BaseViewHolder, item: TerminalSnBean) {
        helper.getView<TextView>(R.id.stageTv).text = "SN序列号"
        val editText = helper.getView<EditText>(R.id.memNameTv)
        // A transformation only alters display, so the field's text and terminal_sn keep the case
        // as typed.
        editText.transformationMethod = AllCapTransformationMethod()

        // The watcher of the row this view showed before must not receive the text set below.
        editText.removeTextChangedListener(editText.tag as? TextWatcher)
        editText.setText(Utils.isEmptySetValue(item?.terminal_sn))

        val scanIv = helper.getView<View>(R.id.scanIv)
        val deleteIv = helper.getView<View>(R.id.deleteIv)

        // Reads the layout position at click time, so it stays correct after earlier rows are
        // removed.
        scanIv.setOnClickListener {
            if (mEffectInter != null) {
                mEffectInter!!.onScan(helper.layoutPosition, item)
            }
        }
        // Always hidden, so the delete listener below only runs if the view is shown elsewhere.
        deleteIv.visibility = View.GONE
        deleteIv.setOnClickListener {
            remove(helper.layoutPosition)
            notifyDataSetChanged()
        }
        setEditText(editText, item, 0)
    }

    private fun setEditText(editText: EditText, item: TerminalSnBean?, type: Int) {
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (item != null) {
                    item.terminal_sn = s.toString().trim()
                }
            }
        }
        // The watcher is attached only while focused, so the setText during binding does not write
        // the placeholder back into item. Typed text is stored trimmed. A view rebound while it
        // keeps the focus gets its new watcher at once.
        editText.tag = watcher
        if (editText.hasFocus()) editText.addTextChangedListener(watcher)
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (hasFocus) editText.addTextChangedListener(watcher) else editText.removeTextChangedListener(watcher) }
    }

    fun setSnInterface(effectInterface: SnInterface) {
        mEffectInter = effectInterface
    }
}
