/*
 * Shows the web page passed in the URL extra inside a WebView below a toolbar whose up arrow
 * finishes the activity. onCreate inflates the layout, binds the toolbar and WebView by hand, and
 * loads the URL. It then subscribes to appConfig from a lazily created AppConfigViewModel and
 * configures the WebView's settings and clients. Back presses walk the WebView's history before
 * leaving, and the WebView's own state is saved and restored alongside the activity's.
 */
package com.quatanix.presentation.ui

import app.tunnel.launch.FullscreenChromeClient
import app.bindings.WebViewBinding
import app.ui.callbacks.FunctionObserverAdapter
import app.ui.callbacks.LocationAndThemeHandler
import app.tunnel.launch.AssetLoaderClient
import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.content.AppConfigViewModel
import com.quatanix.R
import androidx.appcompat.app.AppCompatActivity
import kotlin.LazyThreadSafetyMode

class WebViewActivity : AppCompatActivity() {

    @JvmField
    var binding: WebViewBinding? = null

    /**
     * The view model is created on the first access of value, which happens in onCreate.
     * SYNCHRONIZED makes concurrent first accesses share one instance.
     */
    @JvmField
    val urlViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppConfigViewModelLazy(this, 15))

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }

    override fun onBackPressed() {
        // Back goes to the previous page while the WebView has history. Only when none is left, or
        // before the binding exists, does the activity handle it.
        if (binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.webview, null, false)
        // Id of the first required view that could not be found in the layout
        var missingId = R.id.toolbar
        val toolbarView = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
        if (toolbarView != null) {
            // missingId is advanced before the WebView lookup so that, if that lookup fails, the
            // exception names webView rather than toolbar.
            missingId = R.id.webView
            val webView = ViewBindings.findChildViewById<WebView>(root, R.id.webView)
            if (webView != null) {
                // The cast assumes the layout's root is a LinearLayout, and any other root type
                // throws ClassCastException.
                binding = WebViewBinding(root as LinearLayout, toolbarView, webView, 10, false)

                setContentView(binding?.root)

                val toolbar = binding?.toolbar

                // Installs the toolbar as the activity's action bar
                setSupportActionBar(toolbar)

                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                toolbar?.setNavigationOnClickListener { finish() }

                val url = intent.getStringExtra("URL")
                // A missing or empty extra leaves the WebView blank, yet url, possibly null, is
                // still handed to LocationAndThemeHandler for the appConfig observer.
                if (!url.isNullOrEmpty()) binding?.webView?.loadUrl(url)

                (urlViewModelLazy.value as AppConfigViewModel).appConfig.observe(this, FunctionObserverAdapter(LocationAndThemeHandler(this, savedInstanceState, url, 1), 0))

                // Enables scripts, and domStorageEnabled below turns on the page's localStorage
                // and sessionStorage.
                binding?.webView?.settings?.javaScriptEnabled = true

                binding?.webView?.settings?.domStorageEnabled = true

                binding?.webView?.settings?.saveFormData = true

                binding?.webView?.webViewClient = AssetLoaderClient(this)
                binding?.webView?.webChromeClient = FullscreenChromeClient(this)
                return
            }
        }
        // This line is reached only when a lookup returned null. getResourceName turns the
        // remembered id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still alive.
        binding?.webView?.destroy()
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate has built the binding, so the WebView exists to receive its
        // saved back/forward history.
        binding?.webView?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the WebView's back/forward list in the same bundle the activity saves, which
        // onRestoreInstanceState reads back.
        binding?.webView?.saveState(outState)
    }
}
