/*
 * Hosts an AgentWeb page and registers a JavaScript bridge under the name "android". Calls from
 * the page start native features, and the results go back by calling page functions such as
 * getAndroidValue, scanResult, getLocationValue and getCityValue. A photo request shows a bottom
 * sheet, then asks XXPermissions for access, then opens Matisse, a MediaStoreCompat camera capture
 * or CameraActivity for card shots. onActivityResult then either answers the page's pending
 * file-chooser callback or passes the image to upload, which sends the server path and URL back to
 * the page. The flags isWebViewOpen, isPhoto, isCard, isFront and type are shared state: they are
 * set before a picker opens and read when its result returns, so they must be set first.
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
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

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
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.just.agentweb.AgentWeb;
import com.quabevo.storymer.R;
import com.quabevo.storymer.Route.RequestCode;
import com.quabevo.storymer.Route.RouterUtils;
import com.quabevo.storymer.base.SunBaseWebActivity;
import com.quabevo.storymer.bean.UploadBean;
import com.quabevo.storymer.contact.PermissionUtils;
import com.quabevo.storymer.manager.UserInfoManager;
import com.quabevo.storymer.module.scan.activity.CustomCaptureActivity;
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

/**
 * 同意条例
 */
public class AgreeWebActivity extends SunBaseWebActivity {

    /**
     * Injected by ARouter in initViews. getUrl may rewrite it by adding a scheme prefix before the
     * page loads.
     */
    @Autowired
    String url;
    @Autowired
    String title;
    /**
     * When true, initViews hides both the title bar and the divider line under it.
     */
    @Autowired
    boolean hideTitle;

    /**
     * Created and given the context in initViews, used by upload, and released in onDestroy.
     */
    UploadManager uploadManager;
    /*拍照*/
    private MediaStoreCompat mediaStoreCompat;

    /**
     * Injected route extra, passed to UserInfoManager.launchXy only when the user taps the
     * right-hand button of the dialog that complete() shows.
     */
    @Autowired
    String productId;
    /**
     * Replaced by a new instance on each complete() call. onDestroy disposes only the last one,
     * and only if complete() ran at least once.
     */
    AllTemManager allTemManager;


    /**
     * True means the album was chosen (Matisse) and false means the camera. onActivityResult reads
     * it to decide whether the image comes from the result intent or from mediaStoreCompat.
     */
    private Boolean isPhoto = false;  //选择的样式，相册或者拍照
    /**
     * Holds the last parameter passed to takePhoto. upload sends it back as the first argument of
     * getAndroidValue, so the page gets the same value it asked with.
     */
    String type = "0";

    /**
     * The first Matisse result. It is turned into a file path with
     * cn.sun.sbaselib.utils.Utils.getFilePath before upload.
     */
    private Uri pathUri;

    @Override
    protected void initInject() {

    }


    @Override
    protected void initViews() {
        super.initViews();
        // Must run before the title and hideTitle fields are read below, because ARouter fills
        // them in here.
        ARouter.getInstance().inject(this);
        uploadManager = new UploadManager();
        uploadManager.setContext(mContext);
        mComTitle.setTitle(title);
        // Both branches call initWeb(false). The only difference is hiding the title bar and the
        // divider line.
        if (hideTitle) {
            mComTitle.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            initWeb(false);
        } else {
            initWeb(false);
        }
        /*添加jsbridge*/
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterfaceWeb(mAgentWeb, mContext));
    }

    @Override
    protected void initImerBar() {
        ImmersionBar.with(mContext)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.2f)   //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public String getUrl() {
        LogUtils.i("url===>>" + url);
        if (!url.contains("file") && !url.contains("http://") && !url.contains("https://"))
            url = "http://" + url;
        LogUtils.i("url===>>" + url);
        return url;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mAgentWeb.back();
    }

    /**
     * Called from the bridge's scanCode on the UI thread. It asks for CAMERA and, only on a full
     * grant, starts the ZXing scanner with CustomCaptureActivity under
     * IntentIntegrator.REQUEST_CODE. onActivityResult then sends the decoded text to the page.
     */
    public void cameraScan() {
        /*权限检查*/
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.CAMERA)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant stops here with a toast, so no scanner opens unless
                        // every requested permission was granted.
                        if (!all) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        IntentIntegrator integrator = new IntentIntegrator(mContext);
                        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                        integrator.setCaptureActivity(CustomCaptureActivity.class);
                        integrator.setPrompt("请扫描二维码");
                        integrator.setCameraId(0);
                        integrator.setBeepEnabled(true);
                        integrator.setBarcodeImageEnabled(true);
                        startActivityForResult(integrator.createScanIntent(), IntentIntegrator.REQUEST_CODE);
                    }

                    // A permanent denial opens the system permission settings for the denied
                    // permissions; any other denial only shows a toast.
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        //不是特别重要的界面可以不用做、
                        if (never) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予拍照权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            ToastUtil.showToast(mContext, "获取拍照权限失败");
                        }
                    }
                });


    }


    /**
     * Set by showCard and read by cameraTask. isCard switches the camera branch to CameraActivity,
     * and isFront picks take_type 1 (true) or 2 (false).
     */
    private boolean isFront = false;
    private boolean isCard = false;


    /**
     * Clears isCard so the camera choice uses MediaStoreCompat rather than CameraActivity. It does
     * not touch isWebViewOpen: selectImgDialog sets it to true first and takePhoto sets it to
     * false first, which decides where the result goes. Cancelling calls cancelCallback.
     */
    private void showPopPhoto() {
        isCard = false;
        new BottomSheetPop(mContext)
                .OnSheetCancelClickListener(() -> cancelCallback())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue,
                        new BottomSheetPop.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                isPhoto = false;
                                cameraTask();
                            }
                        })
                .addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue,
                        new BottomSheetPop.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                isPhoto = true;
                                cameraTask();
                            }
                        })
                .show();
    }

    /**
     * Asks for PermissionUtils.PHOTO_PER and, on a full grant, opens one of three screens: the
     * Matisse album when isPhoto is true, CameraActivity when isCard is true, otherwise a
     * MediaStoreCompat capture. Both the album and the MediaStoreCompat capture return under
     * REQUEST_CODE_PHOTO.
     */
    void cameraTask() {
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
                        if (isPhoto) {
                            // Allows a single image only, so onActivityResult reads just the first
                            // entry of Matisse.obtainResult.
                            Matisse.from(mContext)
                                    .choose(MimeType.ofImage())
                                    .countable(false)//false可选，true以选的数字显示
                                    .maxSelectable(1)
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                                    .addFilter(new Filter() {
                                        @Override
                                        protected Set<MimeType> constraintTypes() {
                                            return MimeType.ofImage();
                                        }

                                        // Any image whose reported size is under 50000 bytes is
                                        // refused with the shown message. Returning null lets the
                                        // item be picked.
                                        @Override
                                        public IncapableCause filter(Context context, Item item) {
                                            //拦截小于50Kb的内容
                                            if (item.size < 50000) {
                                                return new IncapableCause("图片小于50kb,请重新选择");
                                            }
                                            return null;
                                        }
                                    })
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//方向自适应
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .theme(R.style.Matisse_Dracula)
                                    .forResult(RequestCode.REQUEST_CODE_PHOTO);
                        } else {
                            // The card shot returns under REQUEST_CODE_PHOTO_IDCARD, and
                            // onActivityResult reads the saved file from the "image_path" extra.
                            if (isCard) {
                                Intent intent = new Intent(mContext, CameraActivity.class);
                                intent.putExtra("SUN_EXTRA_ONE", isFront);
                                if (isFront)
                                    intent.putExtra("take_type", 1);
                                else
                                    intent.putExtra("take_type", 2);
                                mContext.startActivityForResult(intent, RequestCode.REQUEST_CODE_PHOTO_IDCARD);
                            } else {
                                // The instance is kept in a field because onActivityResult later
                                // asks this same object for getCurrentPhotoUri or
                                // getCurrentPhotoPath of the capture started here.
                                if (mediaStoreCompat == null)
                                    mediaStoreCompat = new MediaStoreCompat(mContext);
                                // The capture target is set with the Utils.FILEPROVIDER authority
                                // and the "header" directory before every capture.
                                mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, Utils.FILEPROVIDER, "header"));
                                mediaStoreCompat.dispatchCaptureIntent(mContext, RequestCode.REQUEST_CODE_PHOTO);//启动照相
                            }

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        //不是特别重要的界面可以不用做、
                        if (never) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相机、存储权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            ToastUtil.showToast(mContext, "获取拍照、存储等权限失败");
                        }
                    }
                });
    }


    /**
     * Card mode for takePhoto "0" (isFront true) or "1" (isFront false). Setting isWebViewOpen to
     * false makes an album pick under REQUEST_CODE_PHOTO go to upload rather than to a
     * file-chooser callback. Unlike showPopPhoto, this sheet sets no cancel listener.
     */
    private void showCard(boolean isFront) {
        isCard = true;
        this.isFront = isFront;
        isWebViewOpen = false;
        new BottomSheetPop(mContext)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue, which -> {
                    isPhoto = false;
                    cameraTask();
                })
                .addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue, which -> {
                    isPhoto = true;
                    cameraTask();
                })
                .show();
    }

    /***web打开***/
    protected boolean isWebViewOpen = false;

    /**
     * Any result other than RESULT_OK, for any request code, ends in cancelCallback. OK results
     * are routed by request code: photos to the page's file chooser or to upload, card shots to
     * upload, and scans to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case RequestCode.REQUEST_CODE_PHOTO:
                    // isWebViewOpen is true only after selectImgDialog. The method returns early
                    // when neither pending callback is set. When both are set, the Uri[] callback
                    // is answered, and each callback is cleared after use so it is answered only
                    // once.
                    if (isWebViewOpen) {
                        if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
                        Uri uri = null;
                        if (isPhoto) {
                            if (intent != null)
                                uri = Matisse.obtainResult(intent).get(0);
                        } else {
                            uri = mediaStoreCompat.getCurrentPhotoUri();
                        }

                        LogUtils.i("result==" + uri.toString());
                        if (mUploadCallbackAboveL != null) {
                            Uri[] u = {uri};
                            mUploadCallbackAboveL.onReceiveValue(u);
                            mUploadCallbackAboveL = null;
                        } else if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(uri);
                            mUploadMessage = null;
                        }
                    } else {

                        // The upload branch (after takePhoto or showCard): an album pick is turned
                        // into a file path, and a camera capture uses the path MediaStoreCompat
                        // saved.
                        if (isPhoto) {
                            if (intent != null) {
                                pathUri = Matisse.obtainResult(intent).get(0);
                                upload(cn.sun.sbaselib.utils.Utils.getFilePath(mContext, pathUri));
                            }
                        } else {
                            if (mediaStoreCompat != null) {
                                upload(mediaStoreCompat.getCurrentPhotoPath());
                            }

                        }
                    }
                    break;
                case RequestCode.REQUEST_CODE_PHOTO_IDCARD:
                    // When isPhoto is false, the file path comes from the "image_path" extra that
                    // CameraActivity returns.
                    if (isPhoto) {
                        if (intent != null) {
                            pathUri = Matisse.obtainResult(intent).get(0);
                            upload(cn.sun.sbaselib.utils.Utils.getFilePath(mContext, pathUri));
                        }
                    } else {
                        upload(intent.getStringExtra("image_path"));
                    }
                    break;
                // Only non-empty decoded text reaches the page's scanResult. A null result or
                // empty contents leaves the page uncalled.
                case IntentIntegrator.REQUEST_CODE:
                    IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                    if (result != null) {
                        String contents = result.getContents();
                        if (!TextUtils.isEmpty(contents))
                            mAgentWeb.getJsAccessEntrace().quickCallJs("scanResult", contents);
                    }
                    break;
            }
        } else {
            cancelCallback();
        }
    }

    /**
     * Shows the progress dialog, then asks uploadManager to compress and upload the file as
     * "image". Both callbacks dismiss the dialog. On success the page receives type, file_path and
     * file_url through getAndroidValue; on failure only a toast with the server message is shown.
     */
    private void upload(String filePath) {
        showDialog();
        uploadManager.onCompress(filePath, true, "image", new UploadManager.UploadCallBack() {
            @Override
            public void onUploadSuccess(UploadBean uploadBean) {
                dismissDialog();
                mAgentWeb.getJsAccessEntrace().quickCallJs("getAndroidValue", String.valueOf(type), uploadBean.file_path, uploadBean.file_url);
            }

            @Override
            public void onUploadFailed(String msg) {
                dismissDialog();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    public class AndroidInterfaceWeb {

        private final AgentWeb agent;
        private final Activity activity;
        private String TAG = "AndroidInterfaceWeb";

        public AndroidInterfaceWeb(AgentWeb agent, Activity activity) {
            this.agent = agent;
            this.activity = activity;
        }

        /**
         * Lets the page close the whole activity, not just go back in its own history.
         */
        @JavascriptInterface
        public void back() {
            finish();
        }

        /**
         * Starts the location check, then at once reads the longitude and latitude stored under
         * the SP_LOCATION_LONGITUDE and SP_LOCATION_LATITUDE keys. It passes each through
         * Utils.isEmptySetValue before calling the page's getLocationValue.
         */
        @JavascriptInterface
        public void getLocation() {
            LocationUtils.getInstance().getGPSConfi(mContext);
            agent.getJsAccessEntrace().quickCallJs("getLocationValue", Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LONGITUDE")), Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LATITUDE")));
        }

        /*
         * appId标识应用
         **/
        @JavascriptInterface
        public void launchApp(String appId) {
            RouterUtils.getInstance().launchApp(appId);
        }

        /**
         * Shows the progress dialog on the UI thread, then fetches user info. On success a dialog
         * offers to bind a card: both buttons dismiss it and finish the activity, and the right
         * button first calls launchXy with productId. On failure the activity finishes at once.
         */
        @JavascriptInterface
        public void complete() {
            // 去补全信息
            runOnUiThread(() -> showDialog());
            allTemManager = new AllTemManager();
            allTemManager.getUserInfo(new AllTemManager.OnAuthListener() {

                @Override
                public void onSuccess() {
                    dismissDialog();
                    mComToastDialog = new ComDialog.Builder(mContext)
                            .setStatus(2)
                            .setTitle("提示")
                            .setRight("去绑定")
                            .setContext("是否绑定信用卡")
                            .build();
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

        /**
         * Wraps the page's message in a BaseResponse with CODE_LOGOUT and hands it to the
         * inherited logout handling.
         */
        @JavascriptInterface
        public void logoutApp(String msg) {
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.setCode(CODE_LOGOUT);
            baseResponse.setMsg(msg);
            logout(baseResponse);
        }

        /**
         * Returns nothing right away. The province, city and district reach the page later through
         * getCityValue, called by locationListener.
         */
        @JavascriptInterface
        public void getCity() {
            getMapLocal();
        }


        /**
         * "0" opens card mode with isFront true and "1" with isFront false. Any other value opens
         * the plain photo sheet with isWebViewOpen false, so the image is uploaded. type keeps the
         * value for the getAndroidValue reply.
         */
        @JavascriptInterface
        public void takePhoto(String params) {
            LogUtils.i(TAG, ";params=" + params);
            type = params;
            if (type.equals("0")) {
                runOnUiThread(() -> showCard(true));
            } else if (type.equals("1")) {
                runOnUiThread(() -> showCard(false));
            } else {
                isWebViewOpen = false;
                runOnUiThread(() -> showPopPhoto());
            }

        }

        @JavascriptInterface
        public void scanCode() {
            runOnUiThread(() -> cameraScan());
        }
    }

    /**
     * Each non-null fix is stored through LocationUtils and reverse-geocoded to at most one
     * Address, whose admin area, locality and sub-locality go to getCityValue. A null fix or a
     * geocoding exception sends three empty strings, and an empty address list sends nothing.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                LocationUtils.getInstance().setLocation(location);
                try {
                    //用于获取地理编码对象
                    Geocoder geocoder = new Geocoder(AppManager.currentActivity(), Locale.getDefault());
                    List<Address> list = null;
                    //根据经纬度获取地区信息
                    list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                    if (list != null && list.size() > 0) {
                        Address addr = list.get(0);
                        LogUtils.d("Location", "省份：" + addr.getAdminArea() + "，城市：" + addr.getLocality() + "，区县：" + addr.getSubLocality());
                        LogUtils.i("地址：" + addr);
                        mAgentWeb.getJsAccessEntrace().quickCallJs("getCityValue", Utils.isEmptySetValue(addr.getAdminArea()), Utils.isEmptySetValue(addr.getLocality()), Utils.isEmptySetValue(addr.getSubLocality()));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mAgentWeb.getJsAccessEntrace().quickCallJs("getCityValue", "", "", "");
                }
                // Counts handled fixes since getMapLocal: the first fix raises num from 0 to 1 and
                // listening continues, the second raises it to 2 and the listener is removed. A
                // null fix does not count.
                num++;
                if (num >= 2)
                    LocationUtils.getInstance().stopLocation(locationListener);
            } else
                mAgentWeb.getJsAccessEntrace().quickCallJs("getCityValue", "", "", "");
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    int num = 0;

    /**
     * num is reset to 0 after the listener is registered, so a new lookup always gets two fixes
     * before it stops.
     */
    public void getMapLocal() {
        LocationUtils.getInstance().getGPSConfi(this, locationListener);
        num = 0;
    }


    /**
     * Sets isWebViewOpen to true before showing the sheet, so onActivityResult hands the picked
     * image to mUploadMessage or mUploadCallbackAboveL instead of uploading it.
     */
    @Override
    protected void selectImgDialog() {
        isWebViewOpen = true;
        showPopPhoto();
    }

    /**
     * Removes locationListener so no further fixes reach this closed activity's web view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadManager.dispos();
        if (allTemManager != null)
            allTemManager.dispos();
        LocationUtils.getInstance().stopLocation(locationListener);
    }
}
