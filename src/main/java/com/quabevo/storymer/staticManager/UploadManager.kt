/*
 * Turns local images into multipart uploads and sends OCR requests, reporting each result through
 * a callback interface. Callers reach it through the lazily created singleton and must call
 * setContext first, since compression and bitmap saving build their paths from mContext.
 * onCompress chooses a route from the file's extension and size, and each route ends in
 * upload(File, ...) unless the processed file is under 50 KB. Network observables are handed to
 * the inherited startHttpTask, and the bitmap upload's observer is registered with addObserver.
 */
package com.quabevo.storymer.staticManager

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import cn.sun.sbaselib.utils.FileUtil
import cn.sun.sbaselib.utils.LogUtils
import cn.sun.sbaselib.utils.Utils

import com.quabevo.storymer.bean.OcrBean
import com.quabevo.storymer.bean.UploadBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import com.quabevo.storymer.utils.BitmapUtils
import com.quabevo.storymer.utils.PictUtils

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.HashMap
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class UploadManager : BaseManager(){
    /**
     * Read by Luban.with, FileUtil.getComprePath and externalCacheDir, so it stays null until
     * setContext runs.
     */
    var mContext:Context?=null
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
           UploadManager()
        }
    }

    fun setContext(context: Context){
        this.mContext = context
    }

    interface UploadCallBack {
        fun onUploadSuccess(result: UploadBean)
        fun onUploadFailed(msg: String)
    }

    interface OcrCallBack {
        fun onOcrSuccess(result: OcrBean, type: Int)
        fun onOcrFailed(msg: String)
    }

    /**
     * The "path" form field falls back to "avatar" when imgPath is null or empty. The file is
     * always sent as image/jpg whatever its real format. Errors are forwarded as
     * e.message.toString(), which gives "null" when the exception has no message.
     */
    fun upload(file: File, imgPath: String, uploadCallBack: UploadCallBack) {
        val multipartBodyBuilder = MultipartBody.Builder()
            .addFormDataPart("path", if (TextUtils.isEmpty(imgPath)) "avatar" else imgPath)
            .setType(MultipartBody.FORM)
        val fileBody = RequestBody.create(MediaType.parse("image/jpg"), file)
        val fileName = file.name
        // The filename goes through encodeHeadInfo so the part header carries only printable
        // ASCII.
        multipartBodyBuilder.addFormDataPart("file", encodeHeadInfo(fileName), fileBody)
        val parts = multipartBodyBuilder.build().parts()
        val observable = ApiServiceManager.createWapRequestService().upload(parts)
        startHttpTask(observable, object : DisposableObserver<UploadBean>() {
            override fun onNext(result: UploadBean) {
                uploadCallBack.onUploadSuccess(result)
            }

            override fun onError(e: Throwable) {
                uploadCallBack.onUploadFailed(e.message.toString())
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * 将中文编码
     */
    private fun encodeHeadInfo(headInfo: String): String {
        val buffer = StringBuffer()
        val length = headInfo.length
        for (offset in 0 until length) {
            val c = headInfo[offset]
            if (c <= '\u001f' || c >= '\u007f') {
                buffer.append(String.format("\\u%04x", c.toInt()))
            } else {
                buffer.append(c)
            }
        }
        return buffer.toString()
    }

    fun onCompress(filePath:String,  isCompress:Boolean, imgPath: String, uploadCallBack: UploadCallBack){
        if (TextUtils.isEmpty(filePath)) {
            uploadCallBack.onUploadFailed("图片地址不存在")
            return
        }

        if(!isCompress){
            val file =  File(filePath)
            upload(file, imgPath, uploadCallBack)
        }else{
            var pngToJpgPath = ""
            val file =  File(filePath)
            val lowerPath = filePath.lowercase(Locale.getDefault())
            // Whole kilobytes by integer division. A 819200-byte file gives 800 and takes the
            // conversion branch, while a 300 KB or 2000 KB file, or any GIF, goes straight to
            // Luban.
            val fileSize = file.length() / 1024
            if(lowerPath.endsWith(".gif") || 1500 < fileSize || 501 > fileSize){
                lubanCom(filePath,imgPath,false,uploadCallBack)
            }else{
                // The observeOn placed before map moves the conversion onto the IO thread.
                // pngToJpgPath is written there and read later in the main-thread subscriber.
                Flowable.just(filePath).observeOn(Schedulers.io()).map{
                    val lowerPath = filePath.lowercase(Locale.getDefault())
                    if(lowerPath.endsWith(".png")) {
                        PictUtils.pngToJpg(it)
                        // Drops the last three characters and appends "jpeg", so "/a/b.png"
                        // becomes "/a/b.jpeg". This assumes pngToJpg writes its output to that
                        // same path.
                        pngToJpgPath = filePath.substring(0, filePath.length-3) + "jpeg"
                    }
                    if(pngToJpgPath.isNotEmpty()){
                        return@map pngToJpgPath
                    } else{
                        return@map  filePath
                    }
                }.observeOn(AndroidSchedulers.mainThread()).subscribe ({
                    val file =  File(it)
                    // The converted JPEG is measured again because its size can leave the 501–1500
                    // KB window. If it does, it goes to Luban instead of quality compression.
                    if(pngToJpgPath.isNotEmpty()){
                        val fileSize = file.length() / 1024
                        if(501 > fileSize || 1500 < fileSize){
                            lubanCom(pngToJpgPath,imgPath,true,uploadCallBack)
                        }else{
                            compQuality(pngToJpgPath,imgPath,uploadCallBack)
                        }
                    }else{
                        // A non-PNG file already inside the size window skips conversion.
                        compQuality(filePath,imgPath,uploadCallBack)
                    }
                }, {
                    uploadCallBack.onUploadFailed("格式转换失败")
                })
            }
        }
    }

    fun compQuality(filePath: String, imgPath: String, uploadCallBack: UploadCallBack){
        Flowable.just(filePath).observeOn(Schedulers.io()).map {
            // compressImage writes into the directory given by getComprePath and returns the path
            // of the compressed file, which is then measured and uploaded.
            return@map BitmapUtils.compressImage(FileUtil.getComprePath(mContext),filePath)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe ({
            val file =  File(it)
            // Outputs under 50 KB are rejected rather than uploaded, the same floor lubanCom
            // applies.
            if(file.length() / 1024 < 50){
                uploadCallBack.onUploadFailed("图片小于50kb,请重新选择")
            }else{
                upload(file, imgPath, uploadCallBack)
            }
        }, {
            uploadCallBack.onUploadFailed("压缩失败")
        })
    }

    /**
     * Luban skips compression for inputs of 500 KB or less. The filter also keeps GIFs and empty
     * paths out of compression, so such files reach onSuccess in their original form.
     */
    fun lubanCom(filePath: String, imgPath: String, isReNameCom: Boolean, uploadCallBack: UploadCallBack){
        Luban.with(mContext)
            .load(filePath)
            .ignoreBy(500)
            .filter {
                !(TextUtils.isEmpty(it) || it.lowercase(Locale.getDefault()).endsWith(".gif"))
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }
                override fun onSuccess(file: File) {
                    if (file.length() / 1024 < 50) {
                        uploadCallBack.onUploadFailed("图片小于50kb,请重新选择")
                    } else {
                        upload(file, imgPath, uploadCallBack)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    LogUtils.e(e)
                    // Luban failures reach the caller with the exception message, after being
                    // printed and logged.
                    uploadCallBack.onUploadFailed(e.message.toString())
                }
            }).launch()
    }


    /**
     * The bitmap is written to a BMP file on an IO thread (subscribeOn), then uploaded from the
     * main thread with the fixed path field "sign".
     */
    fun upload(bitmap: Bitmap,pathImage: String, uploadCallBack: UploadCallBack){
        val disposable = object : DisposableObserver<File>() {
            override fun onComplete() {

            }
            override fun onNext(path: File) {
                upload(path, "sign", uploadCallBack)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                LogUtils.e("失败:$e")
                uploadCallBack.onUploadFailed(e.message.toString())
            }
        }
        Observable.just(bitmap).map{
           // The millisecond timestamp gives each saved signature its own filename in the external
           // cache directory.
           return@map FileUtil.saveBitmapToBmpFile("${mContext?.externalCacheDir?.absolutePath}/", "sign_${System.currentTimeMillis()}.bmp",it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(disposable)
        // Registering the observer lets the base manager dispose of it along with its other
        // subscriptions.
        addObserver(disposable)
    }

    fun ocr(path: String, type: Int, ocrCallBack: OcrCallBack) {
        val hashMap = HashMap<String, String>()
        hashMap["img_path"] = Utils.isEmptySetValue(path)
        hashMap["img_type"] = type.toString()
        // A response flagged unsuccessful becomes an IllegalStateException carrying the server's
        // msg, which arrives in onError below. A successful response with null data throws a
        // NullPointerException from the !! operator instead.
        val postOcr = ApiServiceManager.createApiRequestService().ocr(RequestBodyUtils.getInstance().getParams(hashMap)).map { if (it.isSuccess) it.data!! else throw IllegalStateException(it.msg) }
        startHttpTask(postOcr, object : DisposableObserver<OcrBean>() {
            override fun onNext(result: OcrBean) {
                // type is passed back unchanged so a caller sharing one callback can tell its
                // requests apart.
                ocrCallBack.onOcrSuccess(result, type)
            }

            override fun onError(e: Throwable) {
                ocrCallBack.onOcrFailed(e.message.toString())
            }

            override fun onComplete() {
            }
        })
    }
}
