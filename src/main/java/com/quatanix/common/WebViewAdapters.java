package com.quatanix.common;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;

/** The binding adapters of the web views: the page a layout's web view shows, and calls into it. */
public final class WebViewAdapters {
    private WebViewAdapters() {
    }

    /**
     * Shows content in the web view: a page address is loaded, anything else is taken as the
     * page's HTML; no content leaves the view as it is. The view models are those of the screen
     * around the page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void configureWebView(WebView webView, String content, ViewModel connection, ViewModel contentModel,
            ViewModel appConfig, ViewModel texts, ViewModel account) {
        if (content == null || content.isEmpty()) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (content.startsWith("http://") || content.startsWith("https://") || content.startsWith("file:")) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    /** A call of a page function, which does nothing where the page does not define it. */
    public static String buildScript(String call) {
        String function = call.substring(0, call.indexOf('('));
        return "if (typeof " + function + " === 'function') { " + call + "; }";
    }
}
