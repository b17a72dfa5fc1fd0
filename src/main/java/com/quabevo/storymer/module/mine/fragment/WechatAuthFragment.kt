/*
 * Shows an authorization page for one of two account types and lets the user save that page as an
 * image. initViews injects the routing arguments first, then asks the presenter for data. The
 * presenter answers through onRefreshSuccess, which keeps the bean and fills the number text,
 * image and description. A long press asks for photo permission, then saveImage renders contentLl
 * to a bitmap, writes a PNG under the photo path and passes the file to Utils.updatePhoto.
 */
package com.quabevo.storymer.module.mine.fragment

import android.view.View
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.FileUtil
import cn.sun.sbaselib.utils.GlideUtils
import cn.sun.sbaselib.utils.LogUtils
import cn.sun.sbaselib.utils.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseFragment
import com.quabevo.storymer.bean.WechatAuthBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.mine.mvp.WechatAuthContacts
import com.quabevo.storymer.module.mine.mvp.WechatAuthPresenter
import com.quabevo.storymer.utils.BitmapUtils
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import kotlinx.android.synthetic.main.wechat_auth_activity.*
import java.io.File
import java.io.IOException

class WechatAuthFragment : SunBaseFragment<WechatAuthPresenter>(), WechatAuthContacts.IView {

    /**
     * Holds the bean from the last successful refresh; getWechatData and setData expose it to
     * other code.
     */
    private var data: WechatAuthBean? = null
    /**
     * Kept as a plain Java field and set from the "type" argument by the Autowired injector.
     */
    @JvmField
    var type = 0// 0是微信认证 1是支付宝认证
    @JvmField
    var productId: String? = "2"

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This must run before getData, or the request would be built from the defaults 0 and "2"
        // instead of the routed values.
        ARouter.getInstance().inject(this)
        hideTitle()
        getData()
        contentLl.setOnLongClickListener {
            cameraTask()
            // Returning false leaves the long click unconsumed.
            false
        }
    }

    override fun getData() {
        super.getData()
        var params = HashMap<String, String>()
        // The server value is type plus one, so type 0 sends "1" and type 1 sends "2".
        params["type"] = "${type + 1}"
        params["merchant_id"]=UserInfoManager.getMerchantId(productId)
        mPresenter?.getData(params)
    }

    override fun getLayoutId(): Int {
        return R.layout.wechat_auth_activity
    }

    fun getWechatData() = this.data
    fun setData(data: WechatAuthBean?) {
        this.data = data
    }

    override fun onRefreshSuccess(entity: BaseResponse<WechatAuthBean>?) {
        this.data = entity?.data
        // authTv is only ever set to VISIBLE in this method, and only when the merchant number
        // resolves to a non-empty string.
        val authNo: String = Utils.isEmptySetValue(data?.third_merchant_no)
        if (authNo.isNotEmpty()) {
            authTv.visibility = View.VISIBLE
            //简单判断一下,0-微信认证 1-支付宝认证
            if (type == 0) {
                authTv.text = "您的微信商户号:${Utils.isEmptySetValue(data?.third_merchant_no)}"
            } else {
                authTv.text = "您的支付宝商户号:${Utils.isEmptySetValue(data?.third_merchant_no)}"
            }
        }
        GlideUtils.loadImage(mContext, data?.url, iconIv)
        descTv.text = Utils.isEmptySetValue(data?.content)
    }

    fun cameraTask() {
        XXPermissions.with(this).permission(PermissionUtils.PHOTO_PER)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // On a partial grant the method shows a toast and saves nothing.
                    if (!allGranted) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    showDialog()
                    var picTxt: String =
                        if (type == 0) "微信认证" else "支付宝"
                    saveImage(contentLl, picTxt)
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                        // Opens the settings page for the denied permissions so the user can grant
                        // them by hand.
                        XXPermissions.startPermissionActivity(mContext, permissions);
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败")
                    }
                }
            })
    }

    private fun saveImage(itemCl: View, name: String) {
        showDialog()
        try {
            // The name is the label, an underscore, the current millis and ".png", for example
            // label_123456.png, so repeated saves get different files.
            val filePath =
                FileUtil.saveBitmap(
                    FileUtil.getPhotoPath(mContext) + File.separator + name + "_" + System.currentTimeMillis() + ".png",
                    BitmapUtils.copyByCanvas2(itemCl)
                )
            val file = File(filePath)
            dismissDialog()
            // Success is judged only by whether the returned path exists on disk.
            if (file.exists()) {
                Utils.updatePhoto(mContext, file)
                showToast("图片保存成功")
            } else {
                showToast(R.string.toast_save_fail)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.e(e)
            dismissDialog()
            showToast(R.string.toast_save_fail)
        }
    }
    companion object{
        const val RC_PHOTO = 100
    }

}
