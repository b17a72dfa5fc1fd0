/*
 * Collects feedback text and an optional phone number and submits them through the presenter. The
 * text is capped at 180 characters, and a live counter shows how many are used. Submitting needs
 * non-empty trimmed content. On success the server message is shown as a toast and the screen
 * closes.
 */
package com.quabevo.storymer.module.serviceCenter.activity

import android.text.Editable
import android.text.TextWatcher

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ToastUtil

import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceFeedBackContacts
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceFeedBackPresenter
import com.quabevo.storymer.utils.TextUtils
import com.quabevo.storymer.utils.Utils

import kotlinx.android.synthetic.main.service_addvice_feedback_activity.*

class ServiceFeedbackActivity : SunBaseActivity<ServiceFeedBackPresenter>(), ServiceFeedBackContacts.IView {
    override fun getLayoutId(): Int {
        return R.layout.service_addvice_feedback_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    // Limit on the trimmed length; the counter reads, for example, "12/180".
    val max = 180
    override fun initViews() {
        super.initViews()
        tbLineTv.text = "0/${max}"
        refuseEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The count uses the trimmed text, so leading and trailing spaces are not counted.
                val content = s.toString().trim()
                tbLineTv.text = "${content.length}/${max}"
                if (content.length > max) {
                    // At 181 characters this writes back the first 180. That re-enters
                    // afterTextChanged, which now sees 180 and stops. It also drops any spaces
                    // that trim removed.
                    refuseEt.setText(content.substring(0, max))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        loginBtn.setClick(true)
    }

    @OnClick(R.id.loginBtn)
    fun onClickCommit() {
        //提交
        val content = refuseEt.text.toString().trim()
        val phone = loginPhoneEt.text.toString().trim()
        // Only content is required; an empty phone is still sent.
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.toast_pl_edit_feedback)
            return
        }
        showDialog()
        mPresenter?.request(hashMapOf("content" to Utils.isEmptySetValue(content), "phone" to Utils.isEmptySetValue(phone)))
    }

    // The response body is ignored; only its message is toasted before closing.
    override fun onRefreshSuccess(entity: BaseResponse<Any?>?) {
        dismissDialog()
        ToastUtil.showToast(mContext, entity?.msg)
        finish()
    }
}
