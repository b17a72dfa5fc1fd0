/*
 * Collects both sides of an identity card plus name, ID number and validity, then submits them
 * through the presenter. Tapping front or verso records the side and opens a sheet. Each sheet
 * choice records whether the gallery or the camera is used, then calls cameraTask. cameraTask asks
 * for permissions and, only when every one is granted, launches the Matisse picker or
 * CameraActivity, both under REQUEST_CODE_PHOTO. onActivityResult reads isPhoto and isFront again
 * to get the path and hand it to the presenter for compression, so both flags must be set before
 * launching. commit validates the fields and calls mPresenter.auth; onRefreshSuccess closes the
 * screen.
 */
package com.quabevo.storymer.module.mine.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.FileUtil
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.utils.Utils
import cn.sun.sbaselib.widget.camera.BottomSheetPop
import cn.sun.sbaselib.widget.camera.CameraActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RequestCode
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.module.mine.mvp.AuthContacts
import com.quabevo.storymer.module.mine.mvp.AuthPresenter
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import kotlinx.android.synthetic.main.auth_card_activity.*

import java.io.File
import java.util.HashMap

/**
 * @ClassName: AuthCardActivity
 * @PackageName: com.quabevo.storymer.module.mine.activity
 * @Description: 证件上传
 */
@Route(path = RouterUtils.AuthCardActivity)
class AuthCardActivity : SunBaseActivity<AuthPresenter>(), AuthContacts.IView {

    /**
     * Path of the image returned by the latest picker or camera result; it is overwritten on each
     * result before being passed to onCompress.
     */
    private var path: String = ""
    /**
     * True means the gallery (Matisse) was chosen and false means the camera. Set by the sheet
     * item and read again in onActivityResult to decide how to extract the path.
     */
    private var isPhoto: Boolean = false
    /**
     * Side currently being captured. It must survive the round trip to the other activity because
     * onActivityResult has no other way to know the side.
     */
    private var isFront: Boolean = false
    /**
     * commit refuses to submit while either urlFont or urlEnd is empty; they are sent as
     * id_front_pic and id_negative_pic.
     */
    var urlFont: String = ""
    var urlEnd: String = ""
    var authName: String? = null

    companion object {
        const val RC_PHOTO = 100
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_card_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Both front and verso share showPhoto; only the side flag differs.
     */
    @OnClick(R.id.frontTv)
    fun front() {
        showPhoto(true)
    }

    @OnClick(R.id.versoTv)
    fun verso() {
        showPhoto(false)
    }

    /**
     * 选择相册拍照动画
     */
    private fun showPhoto(isFront: Boolean) {
        this.isFront = isFront
        // The sheet cannot be dismissed by cancel or an outside touch, so the user must pick one
        // of the two items.
        BottomSheetPop(mContext)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue
                ) { which ->
                    isPhoto = false
                    cameraTask()
                }
                .addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue
                ) { which ->
                    isPhoto = true
                    cameraTask()
                }
                .show()
    }

    /**
     * Permissions go through XXPermissions with PermissionInterceptor; nothing is launched unless
     * the request succeeds fully.
     */
    fun cameraTask() {
        XXPermissions.with(this)
                .permission(PermissionUtils.PHOTO_PER)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // On a partial grant it only shows a toast and returns, leaving isFront
                        // and isPhoto as they were for the next attempt.
                        if (!all) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                            return
                        }

                        if (isPhoto) {
                            // Single image only (maxSelectable 1, not countable), restricted to
                            // image MIME types.
                            Matisse.from(mContext!!)
                                    .choose(MimeType.ofImage())
                                    .countable(false)
                                    .maxSelectable(1)
                                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dp_120))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(GlideEngine())
                                    .theme(R.style.Matisse_Dracula)
                                    .forResult(RequestCode.REQUEST_CODE_PHOTO)
                        } else {
                            // Example: tapping versoTv and then choosing the camera sends
                            // SUN_EXTRA_ONE=false and take_type=2; the front side sends true and
                            // 1.
                            val intent = Intent(mContext, CameraActivity::class.java)
                            intent.putExtra("SUN_EXTRA_ONE", isFront)
                            if (isFront) {
                                intent.putExtra("take_type", 1)
                            } else {
                                intent.putExtra("take_type", 2)
                            }

                            // Uses the same request code as the gallery, so onActivityResult tells
                            // the two apart only through isPhoto.
                            mContext.startActivityForResult(intent, RequestCode.REQUEST_CODE_PHOTO)
                        }

                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // When the denial is permanent, the app's permission settings page is
                        // opened after the toast.
                        if (never) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext!!, permissions)
                        } else {
                            ToastUtil.showToast(mContext, "获取相关权限失败")
                        }
                    }
                })
    }

    @OnClick(R.id.commitTv)
    fun commit() {
        // Checks run in a fixed order: front image, back image, name, ID number, validity. The
        // first empty one shows its toast and stops, so only one message appears.
        if (TextUtils.isEmpty(urlFont)) {
            showToast(R.string.toast_upload_font)
            return
        }
        if (TextUtils.isEmpty(urlEnd)) {
            showToast(R.string.toast_upload_end)
            return
        }

        // Input is trimmed, so a field containing only spaces counts as empty below.
        authName = authNameEt.text.toString().trim()
        var authIdCard = authIdCardEt.text.toString().trim()
        var authValidity = authValidityEt.text.toString().trim()
        if (TextUtils.isEmpty(authName)) {
            showToast(R.string.toast_id_name)
            return
        }
        if (TextUtils.isEmpty(authIdCard)) {
            showToast(R.string.toast_id_card)
            return
        }
        if (TextUtils.isEmpty(authValidity)) {
            showToast(R.string.toast_id_authValidity)
            return
        }
        // The dialog opened here is dismissed in this class only by onFailCom or onRefreshSuccess.
        showDialog()
        val params = HashMap<String, String>()
        params["id_front_pic"] = urlFont
        params["id_negative_pic"] = urlEnd
        params["legal_name"] = Utils.isEmptySetValue(authName)
        params["id_card"] = authIdCard
        params["certificate_date"] = Utils.isEmptySetValue(authValidity)
        mPresenter?.auth(params)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, null data and other request codes are ignored, and no dialog is shown
        // for them.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == RequestCode.REQUEST_CODE_PHOTO) {
            // With maxSelectable 1, the gallery list holds the single chosen path at index 0; the
            // camera returns its path in the image_path extra.
            path = if (isPhoto) Matisse.obtainPathResult(data!!)[0] else data?.getStringExtra("image_path").toString()
            showDialog()
            // The side flag travels with the path so the presenter can tell which card side the
            // compressed file belongs to.
            mPresenter?.onCompress(path, isFront)
        }
    }

    override fun onSuccessCom(file: File, isFont: Boolean) {
    }

    /**
     * Clears the progress dialog opened before compression and shows the error text.
     */
    override fun onFailCom(error: String) {
        dismissDialog()
        showToast(error)
    }

    /**
     * On success it shows a toast, deletes the files under FileUtil's root path for this context,
     * and leaves the screen.
     */
    override fun onRefreshSuccess(response: BaseResponse<Any?>?) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success_auth)
        FileUtil.deleteFile(FileUtil.getRootFilePath(mContext))
        finish()
    }
}
