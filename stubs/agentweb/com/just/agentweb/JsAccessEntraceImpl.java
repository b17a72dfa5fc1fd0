/* Stand-in for AgentWeb (com.just.agentweb, not served): calls a page's JavaScript function with string arguments. */
package com.just.agentweb;

import android.os.Looper;
import android.webkit.WebView;

public class JsAccessEntraceImpl {

    private final WebView webView;

    private JsAccessEntraceImpl(WebView webView) {
        this.webView = webView;
    }

    public static JsAccessEntraceImpl getInstance(WebView webView) {
        return new JsAccessEntraceImpl(webView);
    }

    /** Evaluates javascript:method('p1','p2',…) on the main thread (quotes and backslashes in params escaped). */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                if (params[i] == null) {
                    js.append("null");
                } else {
                    js.append('\'').append(params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
                }
            }
        }
        final String script = js.append(')').toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.post(() -> webView.evaluateJavascript(script, null));
        }
    }
}
