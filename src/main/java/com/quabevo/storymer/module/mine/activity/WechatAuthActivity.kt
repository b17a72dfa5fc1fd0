/*
 * Shows a picture and a description loaded through WechatAuthPresenter, and lets the user
 * long-press the content area to save it as a PNG. initViews starts the load through getData. The
 * presenter answers in onRefreshSuccess, which stores the bean in data and fills iconIv and
 * descTv. A long press starts a photo permission request. Only when every requested permission is
 * granted does saveImage draw contentLl into a bitmap and write it to the photo folder.
 */
package com.quabevo.storymer.module.mine.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.FileUtil
import cn.sun.sbaselib.utils.GlideUtils
import cn.sun.sbaselib.utils.LogUtils
import cn.sun.sbaselib.utils.ToastUtil

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.WechatAuthBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.module.mine.mvp.WechatAuthContacts
import com.quabevo.storymer.module.mine.mvp.WechatAuthPresenter
import com.quabevo.storymer.utils.BitmapUtils
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.utils.permission.PermissionInterceptor

import java.io.File
import java.io.IOException

/**
 *    desc   : 微信认证
 */
class WechatAuthActivity : SunBaseActivity<WechatAuthPresenter>(), WechatAuthContacts.IView {


    // Getter renamed on the JVM so it does not clash with getData()
    @get:JvmName("getWechatAuthData")
    var data: WechatAuthBean? = null
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.wechat_auth_activity
    }

    override fun initViews() {
        super.initViews()
        // Starts the load straight away, and the result arrives in onRefreshSuccess.
        getData()
        findViewById<LinearLayoutCompat>(R.id.contentLl).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                cameraTask()
                // Returning false reports the long click as not consumed.
                return false
            }
        })
    }

    override fun getData() {
        super.getData()
        // The request is sent with an empty parameter map.
        mPresenter?.getData(hashMapOf())
    }

    override fun onRefreshSuccess(entity: BaseResponse<WechatAuthBean>?) {
        // A null response leaves data null. loadImage then gets a null url, and descTv shows
        // whatever isEmptySetValue returns for null.
        data = entity?.data
        GlideUtils.loadImage(mContext, data?.url, findViewById<ImageView>(R.id.iconIv))
        (findViewById<TextView>(R.id.descTv)).text = Utils.isEmptySetValue(data?.content)
    }

    fun cameraTask() {
        XXPermissions.with(this)
                .permission(PermissionUtils.PHOTO_PER)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // If only part of the permissions were granted, the user sees a toast and
                        // nothing is saved.
                        if (!all) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        showDialog()
                        saveImage(findViewById<LinearLayoutCompat>(R.id.contentLl), "微信认证")
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // When the denial is permanent, the user is sent to the system permission
                        // screen for the denied permissions; otherwise only a toast is shown.
                        if (never) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                            XXPermissions.startPermissionActivity(mContext, permissions)
                        } else {
                            ToastUtil.showToast(mContext, "获取相关权限失败")
                        }
                    }

                })
    }

    private fun saveImage(itemCl: View, name: String) {
        showDialog()
        showDialog()
        // The timestamp keeps names unique. For example, a name of 微信认证 at millisecond value 123
        // gives 微信认证_123.png.
        val linkName = name + "_" + System.currentTimeMillis() + ".png"
        try {
            // copyByCanvas2 renders the view into a bitmap, which is written under the photo path.
            // The returned path is then checked on disk.
            val imagePath = FileUtil.saveBitmap(FileUtil.getPhotoPath(mContext) + File.separator + linkName, BitmapUtils.copyByCanvas2(itemCl))
            val imageFile = File(imagePath)
            dismissDialog()
            // Whether the file exists decides success. On success, the file is passed to
            // updatePhoto before the success toast.
            if (imageFile.exists()) {
                Utils.updatePhoto(mContext, imageFile)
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

}
