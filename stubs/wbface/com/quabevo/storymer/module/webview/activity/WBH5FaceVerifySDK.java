/* Stand-in for the face-verify H5 helper SDK (WBH5FaceVerifySDK, an outside SDK not served): WebView settings for the verify page, and the page's video file request answered through the system camcorder. */
package com.quabevo.storymer.module.webview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WBH5FaceVerifySDK {
    /** the request code of the video recording (the activity hands its result back with it) */
    public static final int VIDEO_REQUEST = 17;

    private static WBH5FaceVerifySDK instance;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;

    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) instance = new WBH5FaceVerifySDK();
        return instance;
    }

    /** JavaScript, DOM storage and media playback without a gesture, as the verify page needs */
    public void setWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /** true when the result was the recording this helper started; the file goes to the page */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) return false;
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallback = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
        return true;
    }

    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (acceptType == null || !acceptType.contains("video")) return false;
        uploadMessage = uploadMsg;
        record(activity);
        return true;
    }

    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> callback, Activity activity, WebChromeClient.FileChooserParams params) {
        String[] types = params == null ? null : params.getAcceptTypes();
        if (types == null || types.length == 0 || types[0] == null || !types[0].contains("video")) return false;
        filePathCallback = callback;
        record(activity);
        return true;
    }

    private void record(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
    }
}
