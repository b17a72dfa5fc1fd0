package com.quabevo.storymer.base;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.quabevo.storymer.R;

/**
 * A screen that is one web page (layout base_web_activity): the page loads getUrl() through
 * AgentWeb; the page's file chooser goes to selectImgDialog(), which answers through
 * mUploadCallbackAboveL / mUploadMessage.
 */
public abstract class SunBaseWebActivity extends SunBaseActivity {
    protected AgentWeb mAgentWeb;
    protected View viewLine;
    protected ValueCallback<Uri> mUploadMessage;
    protected ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    protected int getLayoutId() {
        return R.layout.base_web_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewLine = findViewById(R.id.viewLine);
    }

    public abstract String getUrl();

    /** builds the page into the container and loads getUrl(); showIndicator: a progress bar while loading */
    protected void initWeb(boolean showIndicator) {
        AgentWeb.AgentBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.container), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (showIndicator) builder.useDefaultIndicator();
        mAgentWeb = builder.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                selectImgDialog();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                selectImgDialog();
                return true;
            }
        }).createAgentWeb().ready().go(getUrl());
    }

    /** the page asked for a file */
    protected void selectImgDialog() {
    }

    /** answers a pending file request with no file */
    public void cancelCallback() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
