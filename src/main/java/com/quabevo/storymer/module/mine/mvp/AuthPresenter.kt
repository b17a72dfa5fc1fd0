/*
 * Serves the ID upload view with two independent jobs: onCompress runs Luban on one image path,
 * and auth posts the form through startHttpTask. Each reports only while a view is attached, and
 * failures reach it as onFailCom or onRefreshFail, never onError.
 */
package com.quabevo.storymer.module.mine.mvp

import android.content.Context
import android.text.TextUtils

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import cn.sun.sbaselib.utils.FileUtil

import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.BaseResponseUtils
import com.quabevo.storymer.retrofit.RequestBodyUtils

import java.io.File

import javax.inject.Inject

import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * The injected Context is used only for Luban compression and its target directory.
 */
class AuthPresenter @Inject constructor(mContext: Context) : AuthContacts.AbPresent() {
    init {
        // Fills the base presenter's mContext, which Luban and FileUtil.getComprePath read.
        this.mContext = mContext
    }

    /**
     * 处理图片
     */
    override fun onCompress(file: String, isFont: Boolean) {
        // An empty path stops here with a fixed message instead of reaching Luban.
        if (TextUtils.isEmpty(file)) {
            mView?.onFailCom("图片地址不存在")
            return
        }
        // ignoreBy(100) leaves images of 100 KB or less as they are, and the filter keeps Luban
        // from compressing .gif files in any letter case.
        Luban.with(mContext)
            .load(file)
            .ignoreBy(100)
            .setTargetDir(FileUtil.getComprePath(mContext))
            // 跳过空路径和gif图片
            .filter(CompressionPredicate { path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) })
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File) {
                    // isFont is handed back unchanged, tying the file to the request that produced
                    // it.
                    mView?.onSuccessCom(file, isFont)
                }

                override fun onError(e: Throwable) {
                    // A throwable without a message yields the text "null".
                    mView?.onFailCom(e.message.toString())
                }

                override fun onStart() {
                }
            }).launch()
    }

    /**
     * 提交身份证认证
     */
    override fun auth(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().authCard(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any?>>() {
            override fun onSuccess(response: BaseResponse<Any?>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mView?.onRefreshSuccess(response)
                    } else {
                        mView?.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                // BaseResponseUtils.onFail wraps the message in a response, so the view handles a
                // network failure like a refused request.
                mView?.onRefreshFail(BaseResponseUtils.onFail(msg))
            }
        })
    }
}
