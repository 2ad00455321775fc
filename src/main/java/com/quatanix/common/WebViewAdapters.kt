package com.quatanix.common

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import app.content.AccountViewModel
import app.content.AppConfigViewModel
import app.content.ContentViewModel
import app.content.TextViewModel
import app.tunnel.launch.AssetLoaderClient
import app.tunnel.launch.FullscreenChromeClient
import bridge.ActionBridge
import bridge.CategoryListBridge
import bridge.ConfigVersionBridge
import bridge.CurrentItemBridge
import bridge.IntActionBridge
import bridge.ItemCountBridge
import bridge.PasswordHandler
import bridge.UsernameHandler
import bridge.UuidHandler
import java.lang.ref.SoftReference

/** The bindings' hold on the web views of the main screen: the page, its bridges and its scripts. */
object WebViewAdapters {

    /** A call of the page's function, which does nothing where the page does not define it. */
    @JvmStatic
    fun buildScript(call: String): String = "if (typeof ${call.substringBefore('(')} === 'function') { $call; }"

    /**
     * Opens url (the app config's page; text that is no address is the page's HTML) in the web view
     * with the bridges that let the page read and change what the view models hold; the app's assets
     * are served under https://appassets.androidplatform.net/assets/.
     */
    @JvmStatic
    fun configureWebView(
        webView: WebView,
        url: String?,
        mainViewModel: ViewModel?,
        contentViewModel: ContentViewModel?,
        appConfigViewModel: AppConfigViewModel?,
        textViewModel: TextViewModel?,
        accountViewModel: AccountViewModel?,
    ) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = AssetLoaderClient(SoftReference<Context>(webView.context))
        (webView.context as? Activity)?.let { webView.webChromeClient = FullscreenChromeClient(SoftReference(it)) }
        contentViewModel?.let {
            webView.addJavascriptInterface(CategoryListBridge(it), "DtGetConfigs")
            webView.addJavascriptInterface(CurrentItemBridge(it), "DtGetDefaultConfig")
            webView.addJavascriptInterface(ConfigVersionBridge(it), "DtGetLocalConfigVersion")
            webView.addJavascriptInterface(IntActionBridge(it), "DtSetConfig")
            webView.addJavascriptInterface(ItemCountBridge(it), "DtGetCdnCount")
            webView.addJavascriptInterface(ActionBridge(it), "DtStartLoading")
        }
        accountViewModel?.let {
            webView.addJavascriptInterface(UsernameHandler(it), "DtUsername")
            webView.addJavascriptInterface(PasswordHandler(it), "DtPassword")
            webView.addJavascriptInterface(UuidHandler(it), "DtUuid")
        }
        if (url.isNullOrEmpty() || url == webView.url) return
        if (listOf("http://", "https://", "file:").any(url::startsWith)) webView.loadUrl(url) else webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
    }
}
