/*
 * Chrome client for a face-verification page. It keeps WebView permission and file-chooser
 * requests and hands the native work to WebviewActivity. onPermissionRequest stores the request
 * and calls getCamera, and enterTrtcFaceVerify later grants the stored request's resources or, if
 * none was stored, goes back in the WebView. The file-chooser callbacks are stored and trigger
 * getVideo, and enterOldModeFaceVerify gives the stored callback for the running API level to
 * WBH5FaceVerifySDK.
 */
package com.quabevo.storymer.module.webview.activity;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public class H5FaceWebChromeClient extends WebChromeClient {
    private static final String TAG = "H5FaceWebChromeClient";
    private PermissionRequest request;
    private WebviewActivity activity;
    private WebView webView;
    private ValueCallback<Uri> uploadMsg;
    private String acceptType;
    private ValueCallback<Uri[]> filePathCallback;
    private FileChooserParams fileChooserParams;

    public H5FaceWebChromeClient(WebviewActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }


    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * Confirms every JavaScript confirm dialog without showing it. Returning true stops WebView
     * from showing its own dialog.
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        Log.d(TAG, "onPermissionRequest " + request.getOrigin().toString());
        this.request = request;
        //从原生SDK获取相机权限
        if (activity != null) {
            activity.getCamera();
        }
    }

    public void enterTrtcFaceVerify() {
        Log.d(TAG, "enterTrtcFaceVerify");
        // Runs only above LOLLIPOP (API 21). If the request has an origin, all of its resources
        // are granted. If no request was stored, the WebView goes back when it can. If the origin
        // is null, the method only logs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            PermissionRequest request = this.request;
            if (request != null && request.getOrigin() != null) {
                Log.d(TAG, "enterTrtcFaceVerify getOrigin()!=null");
                request.grant(request.getResources());
                request.getOrigin();

            } else if (request == null) {
                Log.d(TAG, "enterTrtcFaceVerify request==null");
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            } else {
                Log.d(TAG, "enterTrtcFaceVerify getOrigin()is null" + request.getOrigin());
            }
        }
    }

    /**
     * The single-Uri callback stored here is the one enterOldModeFaceVerify uses below API 21.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        Log.d(TAG, "MainActivity openFileChooser-------");
        this.uploadMsg = uploadMsg;
        this.acceptType = acceptType;
        if (activity != null) {
            activity.getVideo();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Log.d(TAG, "MainActivity onShowFileChooser-------");
        this.webView = webView;
        this.filePathCallback = filePathCallback;
        this.fileChooserParams = fileChooserParams;
        if (activity != null) {
            activity.getVideo();
        }
        // Returning true tells WebView that filePathCallback will be answered later, through
        // enterOldModeFaceVerify.
        return true;
    }

    /**
     * Returns true only when the SDK call for the running API level returns true: the single-Uri
     * path below API 21, the Uri[] path with fileChooserParams from API 21 up.
     */
    public boolean enterOldModeFaceVerify() {
        Log.d(TAG, "enterOldFaceVerify");

        //启动唤起视频录制页面
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, activity))
                return true;
        } else {

            if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, activity, fileChooserParams))
                return true;
        }
        return false;
    }
}
