package com.quatanix.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;

import app.content.AccountViewModel;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;
import app.content.MainViewModel;
import app.tunnel.launch.AssetLoaderClient;
import app.tunnel.launch.FullscreenChromeClient;

import bridge.ActionBridge;
import bridge.CategoryListBridge;
import bridge.ConfigVersionBridge;
import bridge.CurrentItemBridge;
import bridge.EventBridge;
import bridge.IntActionBridge;
import bridge.ItemCountBridge;
import bridge.PasswordHandler;
import bridge.UsernameHandler;
import bridge.UuidHandler;

import java.lang.ref.SoftReference;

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
        // The app's assets are served under https://appassets.androidplatform.net/assets/.
        webView.setWebViewClient(new AssetLoaderClient(webView.getContext()));
        if (webView.getContext() instanceof Activity) {
            webView.setWebChromeClient(new FullscreenChromeClient(new SoftReference<>((Activity) webView.getContext())));
        }
        addBridges(webView, connection, contentModel, appConfig, account);
        if (content.startsWith("http://") || content.startsWith("https://") || content.startsWith("file:")) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    /** The bridges through which the page reads and changes what the view models hold. */
    private static void addBridges(WebView webView, ViewModel connection, ViewModel contentModel, ViewModel appConfig,
            ViewModel account) {
        if (contentModel instanceof ContentViewModel) {
            ContentViewModel content = (ContentViewModel) contentModel;
            webView.addJavascriptInterface(new CategoryListBridge(content), "DtGetConfigs");
            webView.addJavascriptInterface(new CurrentItemBridge(content), "DtGetDefaultConfig");
            webView.addJavascriptInterface(new ConfigVersionBridge(content), "DtGetLocalConfigVersion");
            webView.addJavascriptInterface(new IntActionBridge(content), "DtSetConfig");
            webView.addJavascriptInterface(new ItemCountBridge(content), "DtGetCdnCount");
            webView.addJavascriptInterface(new ActionBridge(content), "DtStartLoading");
        }
        // The screen's actions, each an event the main screen acts on.
        if (connection instanceof MainViewModel) {
            MainViewModel main = (MainViewModel) connection;
            webView.addJavascriptInterface(new EventBridge(main.getStopVpnRequested()), "DtStopVpn");
            webView.addJavascriptInterface(new EventBridge(main.getOpenWebViewRequested()), "DtOpenWebView");
            webView.addJavascriptInterface(new EventBridge(main.getConfigListRequested()), "DtShowConfigs");
        }
        if (appConfig instanceof AppConfigViewModel) {
            AppConfigViewModel config = (AppConfigViewModel) appConfig;
            webView.addJavascriptInterface(new EventBridge(config.getOpenUrlRequested()), "DtOpenUrl");
            webView.addJavascriptInterface(new EventBridge(config.getRadioInfoRequested()), "DtOpenRadioInfo");
        }
        if (account instanceof AccountViewModel) {
            AccountViewModel user = (AccountViewModel) account;
            webView.addJavascriptInterface(new UsernameHandler(user), "DtUsername");
            webView.addJavascriptInterface(new PasswordHandler(user), "DtPassword");
            webView.addJavascriptInterface(new UuidHandler(user), "DtUuid");
        }
    }

    /** A call of a page function, which does nothing where the page does not define it. */
    public static String buildScript(String call) {
        String function = call.substring(0, call.indexOf('('));
        return "if (typeof " + function + " === 'function') { " + call + "; }";
    }
}
