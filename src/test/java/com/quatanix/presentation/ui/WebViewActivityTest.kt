/*
 * Robolectric tests of WebViewActivity, with the shadow WebView standing in for the web engine.
 * The first test drives its chrome client by hand and pushes history entries, as the engine would.
 * The second stores an app config naming a page, starts the activity with no extra, and checks
 * that an AssetLoaderClient answers requests for that page from the app's assets.
 */
package com.quatanix.presentation.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import app.tunnel.launch.AssetLoaderClient
import appconfig.AppConfigStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * A main-frame GET with no headers; the client under test reads the address through getUrl,
     * and the other answers are fixed.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun theBrowserLoadsItsUrlShowsTheTitleAndGoesBackThroughItsHistory() {
        // The address goes in the "URL" extra, and the test then expects exactly that string as
        // the web view's last loaded URL.
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("URL", "https://example.org/first")
        // setup() runs create, start and resume, so the layout is bound and the first load issued
        // before the asserts.
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val activity = controller.get()
        val webView = activity.binding!!.webView
        val shadow = shadowOf(webView)
        assertEquals("https://example.org/first", shadow.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // The page's title, as the web engine reports it, goes to the toolbar.
        shadow.webChromeClient.onReceivedTitle(webView, "First page")
        assertEquals("First page", activity.binding!!.toolbar.title)

        // A video goes fullscreen over the window and comes back.
        val video = View(activity)
        var hidden = false
        // The callback flips hidden, so the test can tell that hiding the custom view calls it
        // back.
        shadow.webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden = true })
        // The video is attached straight to the window's decor view, so it covers the toolbar as
        // well as the page.
        assertSame(activity.window.decorView, video.parent)
        assertNotNull(shadow.webChromeClient.defaultVideoPoster)
        shadow.webChromeClient.onHideCustomView()
        assertNull(video.parent)
        assertTrue(hidden)

        // Two pages visited, as the web engine records them.
        shadow.pushEntryToHistory("https://example.org/first")
        shadow.pushEntryToHistory("https://example.org/second")
        activity.onBackPressed()
        assertEquals(1, shadow.goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAUrlTheBrowserOpensTheAppConfigsPageWhichTheAssetLoaderServes() {
        val page = "https://appassets.androidplatform.net/assets/index.html"
        // The stored value is a JSON array of name/value pairs; the APP_WEB_VIEW entry names the
        // page to open.
        AppConfigStore().put("app_config", """[{"name": "APP_WEB_VIEW", "value": "$page"}]""")
        // Built with no intent, so there is no "URL" extra and the page comes from the stored
        // config.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        val client = AssetLoaderClient(activity)
        val webView = activity.binding!!.webView
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // The appassets host under /assets/ is intercepted, so the response is non-null and the !!
        // holds.
        val response = client.shouldInterceptRequest(webView, request(page))!!
        assertEquals("text/html", response.mimeType)
        // The served bytes must equal the source asset, read by a path relative to the test's
        // working directory.
        assertArrayEquals(File("src/main/assets/index.html").readBytes(), response.data.readBytes())

        // A missing asset under the prefix gets an empty answer; other hosts load from the network.
        assertNull(client.shouldInterceptRequest(webView, request("https://appassets.androidplatform.net/assets/none.html"))!!.data)
        // A null response leaves the WebView to load the request itself.
        assertNull(client.shouldInterceptRequest(webView, request("https://example.org/assets/index.html")))
    }
}
