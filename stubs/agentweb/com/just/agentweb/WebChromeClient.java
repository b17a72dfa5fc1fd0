/* Stand-in for AgentWeb (com.just.agentweb, not served): a framework WebChromeClient that also declares the old openFileChooser. */
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient extends android.webkit.WebChromeClient {

    /** The pre-Lollipop file chooser hook; by default the request is answered with no file. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(null);
        }
    }
}
