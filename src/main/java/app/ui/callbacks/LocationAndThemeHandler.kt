package app.ui.callbacks

import android.graphics.Color
import android.os.Bundle
import app.config.AppConfig
import com.quatanix.presentation.ui.WebViewActivity

/**
 * Observes the app config for the in-app browser (kind 1): puts its toolbar in the app's colours and,
 * when the browser was opened without a URL of its own and has no saved page, opens APP_WEB_VIEW.
 */
class LocationAndThemeHandler(
    private val activity: WebViewActivity,
    private val savedInstanceState: Bundle?,
    private val url: String?,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val config = value as AppConfig? ?: return
        val binding = activity.binding ?: return
        config.find("APP_BACKGROUND_COLOR")?.value()?.let { binding.toolbar.setBackgroundColor(Color.parseColor(it.toString())) }
        config.find("APP_TEXT_COLOR")?.value()?.let { binding.toolbar.setTitleTextColor(Color.parseColor(it.toString())) }
        if (savedInstanceState == null && url.isNullOrEmpty()) {
            config.find("APP_WEB_VIEW")?.value()?.toString()?.takeIf { it.isNotEmpty() }?.let(binding.webView::loadUrl)
        }
    }
}
