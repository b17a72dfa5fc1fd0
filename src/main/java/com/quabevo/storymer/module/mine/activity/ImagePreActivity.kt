/*
 * Shows a full-screen, swipeable preview of the image Uris passed in the "data" extra, using
 * ImageWatcherHelper with a Glide loader. The activity's life follows the viewer: it finishes when
 * the watcher reports its exit state, and it finishes at once when no images are supplied. It also
 * sets dark status bar text and a white navigation bar.
 */
package com.quabevo.storymer.module.mine.activity

import android.net.Uri
import android.widget.ImageView

import cn.sun.sbaselib.mvp.BaseMvp
import cn.sun.sbaselib.utils.LogUtils
import cn.sun.sbaselib.utils.Utils
import cn.sun.sbaselib.widget.imageWatch.ImageWatcher
import cn.sun.sbaselib.widget.imageWatch.ImageWatcherHelper
import cn.sun.sbaselib.widget.imageWatch.load.GlideImageWatchLoader

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity

import java.util.ArrayList

/**
 * @ClassName: ImagePreActivity
 * @PackageName: com.quabevo.storymer.module.mine.activity
 */
@Route(path = RouterUtils.ImageWatcherActivity)
class ImagePreActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    /**
     * Filled from the parcelable list extra "data" in initViews; it stays null when the extra is
     * absent.
     */
    var uriList: ArrayList<Uri>? = null
    var iwHelper: ImageWatcherHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.image_pre_activity
    }

    override fun initInject() {


    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        uriList = intent.getParcelableArrayListExtra("data")
        // The status bar height is passed as an offset because the screen is translucent; without
        // it the zoom animation would be misaligned vertically.
        iwHelper = ImageWatcherHelper.with(mContext, GlideImageWatchLoader())
                .setTranslucentStatus(
                        Utils.calcStatusBarHeight(
                                mContext
                        )
                )// 如果是透屏状态下,需要增加这个，调整偏移量
                .setOnStateChangedListener(object : ImageWatcher.OnStateChangedListener {
                    override fun onStateChanged(
                            imageWatcher: ImageWatcher,
                            position: Int,
                            uri: Uri,
                            actionTag: Int
                    ) {
                        LogUtils.i("onStateChanged:执行了:tag:$actionTag")
                        // Only STATE_EXIT_HIDING ends the activity, so closing the viewer also
                        // closes this screen; all other tags are just logged.
                        if (actionTag == ImageWatcher.STATE_EXIT_HIDING)
                        // 退出或关闭
                            finish()
                    }

                    override fun onStateChangeUpdate(
                            imageWatcher: ImageWatcher,
                            clicked: ImageView,
                            position: Int,
                            uri: Uri,
                            animatedValue: Float,
                            actionTag: Int
                    ) {
                        // 手动上拉或下拉执行的值
                    }
                })
                .setErrorImageRes(R.drawable.error_picture)
        // The preview always opens at index 0. A null or empty list finishes immediately, so a
        // blank screen is never left open.
        if (uriList != null && uriList!!.size > 0) {
            iwHelper?.show(uriList, 0)
        } else {
            finish()
        }
    }

    /**
     * keyboardEnable(false) avoids conflicts between the soft keyboard and bottom input fields;
     * init() must be called last for the settings to apply.
     */
    override fun initImerBar() {
        ImmersionBar.with(mContext)//注册
                //解决软键盘与底部输入框冲突问题
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f) //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.white)
                .init()  //必须调用方可沉浸式
    }

}
