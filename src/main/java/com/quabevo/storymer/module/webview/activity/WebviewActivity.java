/*
 * Hosts a web page in a WebView built in code and bridges it to native features. The page reaches
 * native code through a JavaScript object named "android": it can close the screen, read the saved
 * GPS position, ask for the city, log out, finish a flow, or request a photo. Photo requests set
 * the flags isCard, isFront, isPhoto, isWebViewOpen and type. These choose between the Matisse
 * album, the ID-card CameraActivity and the system camera, and onActivityResult reads them to
 * decide where the image goes. The image is either passed to a pending file-chooser callback or
 * compressed, uploaded and reported to the page through getAndroidValue. Face-verification results
 * and permission retries are routed to WBH5FaceVerifySDK and H5FaceWebChromeClient.
 */
package com.quabevo.storymer.module.webview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.sun.sbaselib.base.BaseDialog;
import cn.sun.sbaselib.base.BaseResponse;
import cn.sun.sbaselib.utils.AppManager;
import cn.sun.sbaselib.utils.Cfsp;
import cn.sun.sbaselib.utils.LogUtils;
import cn.sun.sbaselib.utils.ToastUtil;
import cn.sun.sbaselib.widget.camera.BottomSheetPop;
import cn.sun.sbaselib.widget.camera.CameraActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.just.agentweb.JsAccessEntraceImpl;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RequestCode;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.base.SunBaseActivity;
import com.quabevo.storymer.bean.UploadBean;
import com.quabevo.storymer.contact.PermissionUtils;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.staticManager.AllTemManager;
import com.quabevo.storymer.staticManager.UploadManager;
import com.quabevo.storymer.utils.LocationUtils;
import com.quabevo.storymer.utils.Utils;
import com.quabevo.storymer.utils.permission.PermissionInterceptor;
import com.quabevo.storymer.widget.dialog.ComDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WebviewActivity extends SunBaseActivity {

    @BindView(R.id.viewLine)
    public View viewLine;

    /**
     * Built in initViews with the application context and added to R.id.container; onDestroy
     * detaches and destroys it.
     */
    public WebView mWebView;
    /**
     * Kept as a field so getCamera and getVideo can start the face-verification flows once
     * permissions are granted.
     */
    private H5FaceWebChromeClient webChromeClient;

    UploadManager uploadManager;
    @Autowired
    String title;
    @Autowired
    String url;
    @Autowired
    boolean hideTitle;
    @Autowired
    String productId;

    /**
     * Which side of the ID card is being captured; showCard sets it and cameraTaskHasPer forwards
     * it to CameraActivity.
     */
    private boolean isFront = false; // 正反面判断标志位
    /**
     * True after showCard, false after showPopPhoto; in cameraTaskHasPer it picks CameraActivity
     * over the system camera when the camera (not album) is chosen.
     */
    private boolean isCard = false;
    /**
     * True when the album item was tapped. onActivityResult uses it to read the image from the
     * Matisse result instead of from mediaStoreCompat.
     */
    private Boolean isPhoto = false;
    AllTemManager allTemManager;
    /**
     * Last argument given to takePhoto; upload echoes it back as the first argument of
     * getAndroidValue so the page knows which request the image answers.
     */
    String type = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.base_webview_activity;
    }

    @Override
    protected void initInject() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before title, hideTitle and url are read below, or they would still hold their
        // defaults.
        ARouter.getInstance().inject(this);
        uploadManager = new UploadManager();
        uploadManager.setContext(mContext);
        mComTitle.setTitle(title);
        if (hideTitle) {
            mComTitle.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        mWebView = new WebView(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        ((LinearLayout) findViewById(R.id.container)).addView(mWebView);

        // Methods of AndroidInterfaceWeb marked @JavascriptInterface become callable from page
        // scripts as android.xxx(). WebView runs them on its own background thread, not the UI
        // thread.
        mWebView.addJavascriptInterface(new AndroidInterfaceWeb(mContext), "android");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String returnUrl = view.getUrl();
                // Returning the default result lets the WebView load the link itself rather than
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtils.i(error.toString());
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getDescription exists only from API 23 (M), hence the version
                // check before logging it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtils.i(error.getDescription());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i("url =====>>>" + url);
                // Defines ResizeImages in the page: any image wider than the body is set to the
                // body width with its height scaled to keep the ratio. For example, a body 360
                // wide and an image 720×480 give 360×240. The function must be defined before the
                // next loadUrl calls it.
                view.loadUrl("javascript:function ResizeImages() {" +
                        "var myimg,oldwidth,oldHeight,newHeight;" +
                        "var maxwidth = document.body.clientWidth;" +
                        "for(i=0;i <document.images.length;i++){" +
                        "myimg = document.images[i];" +
                        "if(myimg.width > maxwidth){" +
                        "oldwidth = myimg.width;" +
                        "myimg.width = maxwidth;" +
                        "oldHeight = myimg.height;" +
                        "newHeight = maxwidth*oldHeight/oldwidth;" +
                        "myimg.height = newHeight;" +
                        "}" +
                        "}" +
                        "}");
                view.loadUrl("javascript:ResizeImages();");
            }
        });
        // Set after the WebViewClient and before the face-verification settings, so all are in
        // place before the first loadUrl.
        webChromeClient = new H5FaceWebChromeClient(this, mWebView);
        mWebView.setWebChromeClient(webChromeClient);
        // 配置人脸核身所需的 WebView 设置
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, getApplicationContext());
        // Loads only after both clients and the settings are attached, so the first page already
        // uses them.
        mWebView.loadUrl(getUrl());
    }

    @Override
    protected void initImerBar() {
        ImmersionBar.with(mContext)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    public String getUrl() {
        LogUtils.i("url===>>" + url);
        if (!(url.contains("file") || url.contains("http://") || url.contains("https://"))) {
            url = "http://" + url;
        }
        LogUtils.i("url===>>" + url);
        return url;
    }

    /**
     * Non-static so its bridge methods can call the activity's finish, dialogs and fields
     * directly. The stored activity is not read by the methods shown.
     */
    public class AndroidInterfaceWeb {
        private Activity activity;
        private String TAG = "AndroidInterfaceWeb";

        public AndroidInterfaceWeb(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void back() {
            finish();
        }

        @JavascriptInterface
        public void getLocation() {
            // Starts a GPS request, then at once reads longitude and latitude from Cfsp. The page
            // therefore gets the values saved so far, each passed through Utils.isEmptySetValue,
            // via getLocationValue.
            LocationUtils.getInstance().getGPSConfi(mContext);
            JsAccessEntraceImpl.getInstance(mWebView).quickCallJs("getLocationValue", Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LONGITUDE")), Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LATITUDE")));
        }

        @JavascriptInterface
        public void launchApp(String url) {
            RouterUtils.getInstance().launchApp(url);
        }

        @JavascriptInterface
        public void complete() {
            // Bridge methods run off the UI thread, so the loading dialog is posted to it. The
            // user-info request is started right after, without waiting.
            runOnUiThread(() -> showDialog());
            allTemManager = new AllTemManager();
            // Every outcome closes the screen. On failure it closes at once. On success a dialog
            // asks about binding a credit card: "left" only closes, while "right" first calls
            // UserInfoManager.launchXy with productId.
            allTemManager.getUserInfo(new AllTemManager.OnAuthListener() {
                @Override
                public void onSuccess() {
                    dismissDialog();
                    mComToastDialog = new ComDialog.Builder(mContext)
                            .setStatus(2)
                            .setTitle("提示")
                            .setRight("去绑定")
                            .setContext("是否绑定信用卡").build();
                    mComToastDialog.setOnclickListener(new BaseDialog.OnclickListenerAndDismiss() {
                        @Override
                        public void leftListener() {
                            cn.sun.sbaselib.utils.Utils.dismiss(mComToastDialog);
                            finish();
                        }

                        @Override
                        public void rightListener() {
                            UserInfoManager.launchXy(productId);
                            cn.sun.sbaselib.utils.Utils.dismiss(mComToastDialog);
                            finish();
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }

                @Override
                public void onFail() {
                    dismissDialog();
                    finish();
                }
            });
        }

    @JavascriptInterface
    public void logoutApp(String msg) {
        // Wraps the page's message in a BaseResponse carrying CODE_LOGOUT and hands it to the
        // inherited logout handling.
        BaseResponse response = new BaseResponse();
        response.setCode(CODE_LOGOUT);
        response.setMsg(msg);
        logout(response);
    }

    @JavascriptInterface
    public void getCity() {
        // No value is returned here. The city reaches the page later, asynchronously, through
        // locationListener calling getCityValue.
        getMapLocal();
    }

    @JavascriptInterface
    public void takePhoto(String params) {
        LogUtils.i(";params=" + params);
        // Stored before branching so upload can return it later. "0" opens the card picker for the
        // front side, "1" for the back, and any other value opens the general photo picker.
        type = params;
        if (type.equals("0")) {
            runOnUiThread(() -> showCard(true));
        } else if (type.equals("1")) {
            runOnUiThread(() -> showCard(false));
        } else {
            runOnUiThread(() -> showPopPhoto());
        }
    }
    }

    /**
     * 弹出对话框选择图片
     */
    private void showPopPhoto() {
        // Drops rapid repeat calls so two sheets cannot open at once.
        if (cn.sun.sbaselib.utils.Utils.isFastClick()) return;
        // Clearing isCard sends a camera capture to the system camera rather than CameraActivity.
        isCard = false;
        // 弹出底部弹出框
        new BottomSheetPop(mContext)
                .OnSheetCancelClickListener(() -> cancelCallback())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue, new BottomSheetPop.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Camera chosen; cameraTask checks permissions first and only then
                        // captures.
                        isPhoto = false;
                        cameraTask();
                    }
                })
                .addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue, new BottomSheetPop.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Album chosen; the same permission check runs before Matisse opens.
                        isPhoto = true;
                        cameraTask();
                    }
                })
                .show();
    }

    /**
     * Created on the first system-camera capture and reused. onActivityResult reads the captured
     * photo's Uri or path from it, so it must be the same instance that dispatched the capture.
     */
    private MediaStoreCompat mediaStoreCompat;
    private Uri pathUri;
    /**
     * When this request code returns RESULT_OK, onActivityResult asks again for the video and
     * audio permissions through getVideo.
     */
    private final static int PERMISSION_QUEST_CAMERA_RECORD_VERIFY = 11;

    void cameraTask() {
        // Proceeds only when every permission in PHOTO_PER is granted. A partial grant shows a
        // toast and stops; a permanent denial opens the app's system permission settings.
        XXPermissions.with(this)
                .permission(PermissionUtils.PHOTO_PER)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        cameraTaskHasPer();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相机、存储权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            ToastUtil.showToast(mContext, "获取拍照权、存储限失败");
                        }
                    }
                });
    }

    void cameraTaskHasPer() {
        // Three routes: album through Matisse, camera through CameraActivity for ID cards,
        // otherwise the system camera. The album and system-camera routes share
        // REQUEST_CODE_PHOTO, so isPhoto tells them apart when the result comes back.
        if (isPhoto) {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(false)
                    .maxSelectable(1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .addFilter(new Filter() {
                        @Override
                        protected Set<MimeType> constraintTypes() {
                            return MimeType.ofImage();
                        }

                        @Override
                        public IncapableCause filter(Context context, Item item) {
                            // Rejects any image under 50000 bytes with a message shown by Matisse;
                            // returning null accepts the item.
                            if (item.size < 50000) {
                                return new IncapableCause("图片小于50kb,请重新选择");
                            }
                            return null;
                        }
                    })
                    .theme(R.style.Matisse_Dracula)
                    .forResult(RequestCode.REQUEST_CODE_PHOTO);
        } else {
            if (isCard) {
                Intent intent = new Intent(mContext, CameraActivity.class);
                // take_type is 1 for the front side and 2 for the back. The same side is also sent
                // as the boolean SUN_EXTRA_ONE.
                intent.putExtra("SUN_EXTRA_ONE", isFront);
                if (isFront) {
                    intent.putExtra("take_type", 1);
                } else {
                    intent.putExtra("take_type", 2);
                }
                mContext.startActivityForResult(intent, RequestCode.REQUEST_CODE_PHOTO_IDCARD);
            } else {
                // 跳转系统拍照
                if (mediaStoreCompat == null) {
                    mediaStoreCompat = new MediaStoreCompat(mContext);
                }
                // Matisse capture strategy: public storage, the Utils.FILEPROVIDER authority, and
                // the "header" directory for the output file.
                mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, Utils.FILEPROVIDER, "header"));
                mediaStoreCompat.dispatchCaptureIntent(mContext, RequestCode.REQUEST_CODE_PHOTO);
            }
        }
    }

    /**
     * 弹出对话框选择图片
     */
    private void showCard(boolean isFront) {
        // Unlike showPopPhoto, this sheet has no cancel listener, since the result is uploaded
        // rather than returned to a file chooser.
        if (cn.sun.sbaselib.utils.Utils.isFastClick()) return;
        this.isFront = isFront;
        isCard = true;
        // Forces the upload route in onActivityResult even if a file-chooser request set it to
        // true earlier.
        isWebViewOpen = false;
        // 弹出底部弹出框
        new BottomSheetPop(mContext)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue, i -> {
                    // Camera item: with isCard true, this leads to CameraActivity with the chosen
                    // side.
                    isPhoto = false;
                    cameraTask();
                })
                .addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue, i -> {
                    // Album item: goes through Matisse, and the result arrives under
                    // REQUEST_CODE_PHOTO, not the ID-card code.
                    isPhoto = true;
                    cameraTask();
                })
                .show();
    }

    /**
     * File-chooser callback in its Uri[] form; mUploadMessage below is the single-Uri form.
     * Delivering a picked image sets the used one to null.
     */
    protected ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Passing null to a chooser callback reports the selection as cancelled. Both forms are
     * notified if both are pending.
     */
    public void cancelCallback() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
    }

    protected ValueCallback<Uri> mUploadMessage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for any request code, only cancels pending chooser
        // callbacks.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_CODE_PHOTO) {
                // isWebViewOpen selects the route: true hands the image to the page's file input,
                // false uploads it and sends the result to the page.
                if (isWebViewOpen) {
                    // Nothing is waiting for a file, so the image is dropped.
                    if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
                    Uri result = null;
                    if (isPhoto) {
                        if (data != null) {
                            result = Matisse.obtainResult(data).get(0);
                        }
                    } else {
                        result = mediaStoreCompat.getCurrentPhotoUri();
                    }
                    LogUtils.i("result==" + result.toString());
                    // The array form is preferred. Only one callback receives the image, and it is
                    // cleared so it is used at most once.
                    if (mUploadCallbackAboveL != null) {
                        Uri[] uriArr = new Uri[1];
                        uriArr[0] = result;
                        mUploadCallbackAboveL.onReceiveValue(uriArr);
                        mUploadCallbackAboveL = null;
                    } else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }
                } else {
                    // Upload route: an album pick is turned into a file path with getFilePath, and
                    // a camera capture uses mediaStoreCompat's current photo path.
                    if (isPhoto) {
                        if (data != null) {
                            pathUri = Matisse.obtainResult(data).get(0);
                            upload(cn.sun.sbaselib.utils.Utils.getFilePath(mContext, pathUri));

                        }
                    } else {
                        try {
                            upload(mediaStoreCompat.getCurrentPhotoPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == RequestCode.REQUEST_CODE_PHOTO_IDCARD) {
                // An album pick from the card sheet arrives under REQUEST_CODE_PHOTO, so the
                // camera branch below, which reads "image_path" from CameraActivity, is the usual
                // way in here.
                if (isPhoto) {
                    if (data != null) {
                        pathUri = Matisse.obtainResult(data).get(0);
                        upload(cn.sun.sbaselib.utils.Utils.getFilePath(mContext, pathUri));

                    }
                } else {
                    upload(data.getStringExtra("image_path"));

                }
            } else if (requestCode == WBH5FaceVerifySDK.VIDEO_REQUEST) {
                LogUtils.d("onActivityResult recordVideo");
                // The face-verification SDK consumes the recorded video result; this returns once
                // the SDK reports it has handled it.
                if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
                    return;
                }
            } else if (requestCode == PERMISSION_QUEST_TRTC_CAMERA_VERIFY) {
                LogUtils.d("onActivityResult camera");
                // Returning from this request code retries the camera permission request for the
                // action-based face check.
                getCamera();
            } else if (requestCode == PERMISSION_QUEST_CAMERA_RECORD_VERIFY) {
                LogUtils.d("onActivityResult cameraAndSome");
                getVideo();
            }

        } else {
            cancelCallback();
        }
    }

    private static final int PERMISSION_QUEST_TRTC_CAMERA_VERIFY = 12;

    /**
     * 活体检测-动作：获取权限
     */
    public void getCamera() {
        // Requests PRE_CAMERA. Only a full grant starts enterTrtcFaceVerify; denial is handled as
        // in cameraTask.
        XXPermissions.with(this)
                .permission(PermissionUtils.PRE_CAMERA)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        webChromeClient.enterTrtcFaceVerify();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相机、存储权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            ToastUtil.showToast(mContext, "获取拍照权、存储等权限失败");
                        }
                    }
                });
    }


    /**
     * Same pattern as getCamera but with PRE_VIDEO_AUDIO, and on full grant it starts
     * enterOldModeFaceVerify.
     */
    public void getVideo() {
        XXPermissions.with(this)
                .permission(PermissionUtils.PRE_VIDEO_AUDIO)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        webChromeClient.enterOldModeFaceVerify();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相机、录音、存储等权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            ToastUtil.showToast(mContext, "获取拍照权、录音、存储等权限失败");
                        }
                    }
                });
    }


    /**
     * Shows the loading dialog and has UploadManager compress and upload the file as "image". On
     * success the page gets getAndroidValue(type, file_path, file_url); on failure the message is
     * shown as a toast. The dialog is closed in both cases.
     */
    private void upload(String path) {
        showDialog();
        uploadManager.onCompress(path, true, "image", new UploadManager.UploadCallBack() {
            @Override
            public void onUploadSuccess(UploadBean data) {
                dismissDialog();
                JsAccessEntraceImpl.getInstance(mWebView).quickCallJs("getAndroidValue", String.valueOf(type), data.file_path, data.file_url);
            }

            @Override
            public void onUploadFailed(String msg) {
                dismissDialog();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }


    // 定位
    public void getMapLocal() {
        // 开始定位
        LocationUtils.getInstance().getGPSConfi(this, locationListener);
        // Resets the fix counter so locationListener stops after two more fixes.
        num = 0;
    }

    /**
     * Each non-null fix is stored and geocoded into at most one Address. Its admin area, locality
     * and sub-locality go to the page's getCityValue. A geocoding exception or a null location
     * sends three empty strings.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                LocationUtils.getInstance().setLocation(location);
                try {
                    // Uses the current foreground activity from AppManager and the device's
                    // default locale, so place names follow the system language.
                    Geocoder geocoder = new Geocoder(AppManager.currentActivity(), Locale.getDefault());
                    //解析经纬度
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);//解析返回的数据
                    //Address类中包含解析得到的省、市、县等信息
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        LogUtils.i("地址：" + address);
                        JsAccessEntraceImpl.getInstance(mWebView).quickCallJs("getCityValue",
                                Utils.isEmptySetValue(address.getAdminArea()),
                                Utils.isEmptySetValue(address.getLocality()),
                                Utils.isEmptySetValue(address.getSubLocality()));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    JsAccessEntraceImpl.getInstance(mWebView).quickCallJs("getCityValue", "", "", "");
                }
                // Counts only non-null fixes: the first leaves num at 1 and updates continue, the
                // second reaches 2 and stops them.
                num++;
                if (num >= 2)
                    LocationUtils.getInstance().stopLocation(locationListener);
            } else {
                JsAccessEntraceImpl.getInstance(mWebView).quickCallJs("getCityValue", "", "", "");
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Shared by getMapLocal, which resets it, and locationListener, which increments it.
     */
    int num = 0;
    /**
     * True only between selectImgDialog and the next showCard; it routes a REQUEST_CODE_PHOTO
     * result to the file-chooser callback.
     */
    protected boolean isWebViewOpen = false;

    protected void selectImgDialog() {
        // Set before the sheet opens so the result returns to the page's file input instead of
        // being uploaded.
        isWebViewOpen = true;
        showPopPhoto();
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent and stopped before destroy is called. After
        // super.onDestroy, upload work is released and location updates are stopped.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            mWebView.destroy();
        }
        super.onDestroy();
        uploadManager.dispos();
        LocationUtils.getInstance().stopLocation(locationListener);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the screen only when there is
        // no earlier page.
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }
}
