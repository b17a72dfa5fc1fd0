/*
 * Collects a handwritten signature and submits it for the deal whose id arrives in the "id" extra.
 * Confirming first requests photo permissions, then uploads the pad's bitmap through
 * UploadManager, then passes the returned file path with the id to the presenter's commitDeal. A
 * progress dialog spans the upload and the commit. It is dismissed on upload failure or when the
 * presenter reports the deal result, and success closes the screen with RESULT_OK.
 */
package com.quabevo.storymer.module.blue.activity

import android.app.Activity
import android.content.Intent

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.utils.Utils
import cn.sun.sbaselib.widget.signaturepad.SignaturePad

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterPathUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.SnBindBean
import com.quabevo.storymer.bean.UploadBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.module.blue.mvp.BlueContacts
import com.quabevo.storymer.module.blue.mvp.BluePresenter
import com.quabevo.storymer.staticManager.UploadManager
import com.quabevo.storymer.utils.Utils.isEmptySetValue
import com.quabevo.storymer.utils.permission.PermissionInterceptor

import me.jessyan.autosize.internal.CancelAdapt

//CancelAdapt: 此页面不使用AutoSize屏幕适配
@Route(path = RouterPathUtils.BlueSignActivity)
class BlueSignActivity : SunBaseActivity<BluePresenter>(), BlueContacts.IView, CancelAdapt {
    /**
     * One instance is reused for every confirm tap, and its context is set just before each
     * upload.
     */
    val uploadManager: UploadManager = UploadManager()

    @Autowired(name = "id")
    @kotlin.jvm.JvmField
    var dealId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.blue_sign_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Populates dealId, which must happen before any upload builds the commit params.
        ARouter.getInstance().inject(this)
    }

    override fun onRefreshSuccess(entity: BaseResponse<SnBindBean>) {}

    @OnClick(R.id.cancel)
    fun onCancel() {
        // Wipes the pad so isEmpty becomes true and the next confirm asks for a signature again.
        findViewById<SignaturePad>(R.id.signPad).clear()
    }

    @OnClick(R.id.sure)
    fun onSure() {
        cameraTask()
    }

    fun cameraTask() {
        XXPermissions.with(this)
                .permission(PermissionUtils.PHOTO_PER)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // Partial grants stop here, since the upload needs every requested
                        // permission.
                        if (!allGranted) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        // Returns early when isFastClick reports a rapid repeat, so a double tap
                        // does not start two uploads.
                        if (Utils.isFastClick()) {
                            return
                        }
                        if (findViewById<SignaturePad>(R.id.signPad).isEmpty) {
                            showToast("请签名后在提交")
                        } else {
                            // The dialog stays up through both the upload and the commit; only the
                            // upload failure path and the deal callbacks dismiss it.
                            showDialog()
                            uploadManager.setContext(mContext)
                            //进行上传
                            uploadManager.upload(findViewById<SignaturePad>(R.id.signPad).signatureBitmap, "sign",
                                    object : UploadManager.UploadCallBack {
                                        override fun onUploadSuccess(result: UploadBean) {
                                            val params = HashMap<String, String>()
                                            // isEmptySetValue turns the nullable dealId and file
                                            // path into the non-null strings the map requires.
                                            params["id"] = isEmptySetValue(dealId)
                                            params["img"] = isEmptySetValue(result.file_path)
                                            // The dialog is not dismissed here; onSuccessDeal or
                                            // onFailDeal does that once the commit returns.
                                            mPresenter?.commitDeal(params)
                                        }

                                        override fun onUploadFailed(msg: String) {
                                            dismissDialog()
                                            showToast(msg)
                                        }
                                    })
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        // A permanent denial can only be reversed in system settings, so that page
                        // is opened; a plain denial just shows a toast.
                        if (doNotAskAgain) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                            XXPermissions.startPermissionActivity(mContext, permissions)
                        } else {
                            ToastUtil.showToast(mContext, "获取相关权限失败")
                        }
                    }

                })
    }

    override fun onSuccessDeal(entity: BaseResponse<Any>) {
        dismissDialog()
        // Reports RESULT_OK to the caller and closes the screen once the signed deal is committed.
        finishSet()
    }

    override fun onFailDeal(entity: BaseResponse<Any>) {
        dismissDialog()
        // The screen stays open with the signature intact, so the user can confirm again.
        showToast(entity.msg)
    }


    /**
     * A returning RESULT_OK, whatever its requestCode, also closes this screen with RESULT_OK;
     * coming back from the permission settings does not.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) finishSet()
    }

    private fun finishSet() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
