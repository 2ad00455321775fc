package com.quatanix.presentation.ui

import A6.BindingInflater
import M1.FullscreenChromeClient
import V0.WebViewBinding
import Z1.LiveDataObserver
import Z1.LocationAndThemeHandler
import Z1.WebViewClientImpl
import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.content.AppConfigViewModel
import com.quatanix.R
import h.D_2
import h.I_2
import h.h_2
import h.x_2
import kotlin.LazyThreadSafetyMode

class WebViewActivity : h_2() {

    @JvmField
    var binding: WebViewBinding? = null

    @JvmField
    val urlViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BindingInflater(this, 15))

    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }

    override fun onBackPressed() {
        // Back navigates the page history first and closes the activity only when no earlier page
        // remains.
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
        var missingId = 2131362186
        val toolbarView = ViewBindings.findChildViewById<Toolbar>(root, 2131362186)
        if (toolbarView != null) {
            // If the toolbar is present, the next lookup is the web view, so a failure now names
            // that id instead.
            missingId = 2131362212
            val webView = ViewBindings.findChildViewById<WebView>(root, 2131362212)
            if (webView != null) {
                // The binding is assigned only after both required views are found; every later
                // use goes through it.
                binding = WebViewBinding(root as LinearLayout, toolbarView, webView, 10, false)

                setContentView(binding?.root)

                val toolbar = binding?.toolbar

                // Installs the toolbar as the activity's action bar
                val delegate = m() as x_2
                // The toolbar is installed as action bar only when the delegate's host is an
                // Activity; otherwise this block is skipped.
                if (delegate.m is Activity) {
                    delegate.A()
                    val actionBar = delegate.r
                    // A window-decor action bar cannot coexist with a toolbar action bar, so setup
                    // stops here.
                    if (actionBar is I_2) {
                        throw IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.")
                    }
                    delegate.s = null
                    actionBar?.v()
                    delegate.r = null
                    if (toolbar != null) {
                        val host = delegate.m
                        val toolbarActionBar = D_2(toolbar, if (host is Activity) host.title else delegate.t, delegate.p)
                        delegate.r = toolbarActionBar
                        // The delegate's window callback is pointed at the new toolbar action bar,
                        // or cleared when there is no toolbar.
                        delegate.p.b = toolbarActionBar.i
                        toolbar.setBackInvokedCallbackEnabled(true)
                    } else {
                        delegate.p.b = null
                    }
                    delegate.b()
                }

                n()?.A(true)
                n()?.B()
                toolbar?.setNavigationOnClickListener { finish() }

                val url = intent.getStringExtra("URL")
                // A missing or empty "URL" extra leaves the page blank rather than loading
                // nothing.
                if (!url.isNullOrEmpty()) binding?.webView?.loadUrl(url)

                (urlViewModelLazy.value as AppConfigViewModel).appConfig.observe(this, LiveDataObserver(LocationAndThemeHandler(this, savedInstanceState, url, 1), 0))

                binding?.webView?.settings?.javaScriptEnabled = true

                binding?.webView?.settings?.domStorageEnabled = true

                binding?.webView?.settings?.saveFormData = true

                binding?.webView?.webViewClient = WebViewClientImpl(this)
                binding?.webView?.webChromeClient = FullscreenChromeClient(this)
                return
            }
        }
        // Reached only when a required view is absent; the message names whichever id failed last.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // The web view is destroyed before the superclass teardown so it stops work while the
        // activity still exists.
        binding?.webView?.destroy()
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Web view history is restored after the superclass so it is applied once the views exist.
        binding?.webView?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.webView?.saveState(outState)
    }
}
