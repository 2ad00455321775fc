/*
 * Shows a page's fullscreen custom view over the host activity's window and restores the window
 * afterwards. The two constructors set mode to choose the host kind: a soft reference to any
 * Activity, or a WebViewActivity held directly. onShowCustomView saves the window's system UI
 * visibility, requested orientation and callback, then adds the view over the whole decor view and
 * sets a fixed visibility value. onHideCustomView removes the view and writes the saved values
 * back, so the two calls pair up. getDefaultVideoPoster returns a bundled poster only while a
 * custom view is shown, and onReceivedTitle copies titles into the toolbar for the WebViewActivity
 * host.
 */
package app.tunnel.launch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.quatanix.R
import com.quatanix.presentation.ui.WebViewActivity
import java.lang.ref.SoftReference

class FullscreenChromeClient : WebChromeClient {

    // 0: host is a SoftReference<Activity>, 1: host is a WebViewActivity
    val mode: Int

    /**
     * Typed as Any and cast on every use according to mode. The constructors set both together, so
     * each cast matches the mode.
     */
    val host: Any

    /**
     * Written by onShowCustomView and read back by onHideCustomView. They only hold meaningful
     * values while customView is non-null.
     */
    var originalSystemUiVisibility = 0
    var originalOrientation = 0
    /**
     * Non-null exactly while a custom view is shown. A second show and the poster lookup both
     * depend on it.
     */
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    constructor(host: SoftReference<Activity>) : super() {
        this.mode = 0
        this.host = host

    }

    constructor(host: WebViewActivity) : super() {
        this.mode = 1
        this.host = host
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        return when(mode){
            0 -> {
                // A cleared reference yields no poster. The poster resource is decoded again on
                // every call rather than cached.
                val activity = (this.host as SoftReference<Activity>).get()
                if (activity == null) {
                    null

                } else {
                    if (this.customView == null) {
                        null

                    } else {
                        BitmapFactory.decodeResource(activity.getResources(), R.mipmap.video_poster)
                    }
                }
            }
            else -> {
                if (this.customView == null) {
                    null
                } else {
                    BitmapFactory.decodeResource((this.host as WebViewActivity).getApplicationContext().getResources(), R.mipmap.video_poster)
                }
            }
        }
    }

    override fun onShowCustomView(
        view: View,
        callback: WebChromeClient.CustomViewCallback
    ) {
        when(mode){
            0 -> {
                val activity = (this.host as SoftReference<Activity>).get()
                // When the activity is gone, the request is ignored and neither the view nor the
                // callback is stored.
                if (activity == null) {
                } else {
                    // Showing while a view is already up hides the current view instead of
                    // replacing it. The new view is not added.
                    if (this.customView != null) {
                        onHideCustomView()
                        return
                    }
                    this.customView = view
                    val rootView =
                        activity.getWindow().decorView as? FrameLayout
                    originalSystemUiVisibility =
                        activity.getWindow().decorView.systemUiVisibility
                    originalOrientation =
                        activity.getRequestedOrientation()
                    customViewCallback = callback
                    rootView?.addView(
                        customView,
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    )
                    // The fixed value 3846 replaces the visibility flags wholesale. The value
                    // saved above is what onHideCustomView restores.
                    activity.getWindow().decorView.systemUiVisibility =
                        3846
                }

            }
            else -> {
                if (this.customView != null) {
                    onHideCustomView()
                    return
                }
                // Same sequence as mode 0, but the activity is held strongly, so no null check is
                // needed.
                this.customView = view
                this.originalSystemUiVisibility = (this.host as WebViewActivity).getWindow().decorView.systemUiVisibility
                this.originalOrientation = (this.host as WebViewActivity).getRequestedOrientation()
                this.customViewCallback = callback
                ((this.host as WebViewActivity).getWindow().decorView as FrameLayout).addView(
                    this.customView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                )
                (this.host as WebViewActivity).getWindow().decorView.systemUiVisibility =
                    3846
            }
        }
    }

    override fun onHideCustomView() {
        when(mode){
            0 -> {
                val activity = (this.host as SoftReference<Activity>).get()
                if (activity == null) {
                    return
                }
                val rootView =
                    activity.getWindow().decorView as? FrameLayout
                // If the decor is not a FrameLayout, nothing is restored, customView stays set,
                // and the page is not told the view was hidden.
                if (rootView == null) {
                    return
                }
                rootView.removeView(customView)
                customView = null
                activity.getWindow().decorView.systemUiVisibility =
                    originalSystemUiVisibility
                // Orientation is restored here even though onShowCustomView only saved it without
                // changing it.
                activity.setRequestedOrientation(
                    originalOrientation
                )
                // The page is notified only after the window state has been put back. The callback
                // is then cleared so it fires once per show.
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }
            else -> {
                ((this.host as WebViewActivity).getWindow().decorView as FrameLayout).removeView(this.customView)
                this.customView = null
                (this.host as WebViewActivity).getWindow().decorView.systemUiVisibility =
                    originalSystemUiVisibility
                (this.host as WebViewActivity).setRequestedOrientation(originalOrientation)
                this.customViewCallback!!.onCustomViewHidden()
                this.customViewCallback = null
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        when(mode){
            1 -> {
                val binding = (this.host as WebViewActivity).binding
                // Only the WebViewActivity host updates its toolbar, and only once its binding
                // exists. The soft-reference host falls back to the default behaviour.
                if (binding != null) {
                    binding.toolbar.setTitle(
                        title
                    )
                }
            }
            else -> {
                super.onReceivedTitle(view, title)
            }
        }
    }
}
