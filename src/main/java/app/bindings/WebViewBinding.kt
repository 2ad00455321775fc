package app.bindings

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/** The views of layout webview (the in-app browser): its toolbar and its web view. */
class WebViewBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val webView: WebView,
    @JvmField val kind: Int,
    @JvmField val attached: Boolean,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
