/*
 * Builds a SpannableStringBuilder by joining a list of text pieces and making every other piece
 * clickable. A flag chooses whether the even or the odd indexes get the clicks. Each clickable
 * piece gets a ClickSpan that carries its own text, the context, a color resource and a callback.
 * One showNotice overload sends a click to the agreement screen whose name the clicked text
 * contains, checking the names in a fixed order. The other overload passes the caller's callback
 * through, and both use one lazily created shared instance.
 */
package com.quabevo.storymer.utils

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import cn.sun.sbaselib.utils.Utils
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.bean.AgreementBean
import kotlin.LazyThreadSafetyMode

class TextSpanUtils {
    /**
     * Receives the clicked view and the text of the piece whose span was hit.
     */
    interface ClickSpanInterface {
        fun onClickSpan(widget: View, name: String)
    }

    /*
    实现文本中的某些字符有不同的点击 事件
     */
    private fun addClickablePart(
        context: Context?,
        isEvent: Boolean,
        str: List<String>,
        color: Int,
        clickSpanInterface: ClickSpanInterface
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(SpannableString(""))
        /*
            SpannableStringBuilder和 SpannableString都是span的容器，
         */if (Utils.checkListNotNull(str)) {
            if (str.isNotEmpty()) {
                // The whole text is appended before any span is set, so span ranges index into the
                // finished string.
                for (i in str) {
                    ssb.append(i)
                }
                val size = str.size
                for (i in 0 until size) {
                    val s = str[i]
                    // A piece starts after the pieces before it. An empty piece gets an empty span.
                    val startPotion = str.subList(0, i).sumOf { it.length }
                    // For pieces ["Read ", "Terms", " and ", "Privacy"], index 1 spans 5 to 10 and
                    // index 3 spans 15 to 22.
                    val end: Int = startPotion + s.length
                    //只对偶数 添加点击事件
                    if (isEvent) {
                        // With isEvent true, indexes 0, 2 and 4 are clickable. Context must be
                        // non-null whenever a span is created, or the non-null assertion throws.
                        if (i % 2 == 0) {
                            ssb.setSpan(
                                ClickSpan(s, clickSpanInterface, context!!, color),
                                startPotion,
                                end,0
                            )
                        }
                    } else {
                        //或者只对奇数 添加点击事件
                        if (i % 2 != 0) {
                            ssb.setSpan(
                                ClickSpan(s, clickSpanInterface, context!!, color),
                                startPotion,
                                end,0
                            )
                        }
                    }
                }
            } else {
                // An empty list yields an empty builder.
                return ssb.append("")
            }
        }
        // Appending an empty string returns the same builder, so the text and spans built above
        // come back unchanged.
        return ssb.append("")
    }

    /**
     * 设置文本新增内容，设置点击事件
     */
    fun showNotice(
        mContext: Context,
        isEvent: Boolean,
        strings: List<String>,
        mAgreementBean: AgreementBean
    ): SpannableStringBuilder {
        return TextSpanUtils.instance.addClickablePart(
            mContext,
            isEvent,
            strings,
            R.color.color_4E7BF5,
            object : ClickSpanInterface {
                override fun onClickSpan(widget: View, name: String) {
                    // An empty clicked text opens nothing.
                    if (TextUtils.isEmpty(name)) {
                        return
                    }
                    // The first name that the clicked text contains wins. A piece that holds two
                    // agreement names therefore opens the earlier one in this chain.
                    if (name.contains(mAgreementBean.user_agreement_name)) {
                        RouterUtils.getInstance().launchAgreen(
                            mAgreementBean.user_agreement_name,
                            Utils.isEmptySetValue(
                                mAgreementBean.user_agreement_path
                            )
                        )
                    } else if (name.contains(Utils.isEmptySetValue(mAgreementBean.privacy_agreement_name))) {
                        RouterUtils.getInstance().launchAgreen(
                            Utils.isEmptySetValue(mAgreementBean.privacy_agreement_name),
                            Utils.isEmptySetValue(
                                mAgreementBean.privacy_agreement_path
                            )
                        )
                    } else if (name.contains(Utils.isEmptySetValue(mAgreementBean.bank_card_name))) {
                        RouterUtils.getInstance()
                            .launchAgreen(
                                Utils.isEmptySetValue(mAgreementBean.bank_card_name),
                                Utils.isEmptySetValue(mAgreementBean.bank_card_path)
                            )
                    } else if (name
                            .contains(Utils.isEmptySetValue(mAgreementBean.insure_agreement_name))
                    ) {
                        // This is the last case, so text that contains none of the four names does
                        // nothing.
                        RouterUtils.getInstance()
                            .launchAgreen(
                                Utils.isEmptySetValue(mAgreementBean.insure_agreement_name),
                                Utils.isEmptySetValue(mAgreementBean.insure_agreement_path)
                            )
                    }
                }
            })
    }

    /**
     * 设置文本新增内容
     */
    fun showNotice(
        mContext: Context,
        isEvent: Boolean,
        strings: List<String>,
        mClickSpanInterface: ClickSpanInterface
    ): SpannableStringBuilder {
        // The joining and span rules match the overload above, but clicks go straight to the given
        // callback.
        return TextSpanUtils.instance.addClickablePart(
            mContext,
            isEvent,
            strings,
            R.color.color_4E7BF5,
            mClickSpanInterface
        )
    }
    companion object {
        /**
         * Created on first access, and synchronized so that concurrent first calls share one
         * instance.
         */
        val instance: TextSpanUtils by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED){
            TextSpanUtils()
        }
    }
}
