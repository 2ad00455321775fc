/*
 * Checks that configureWebView loads the given page and registers JavaScript bridges that read
 * from and write to the view models. The test fills a ContentCache with the config and cdns
 * sections of a JSON data file and a stored version. It builds ContentViewModel over local and
 * remote repositories and loads it. It then calls each bridge by name and compares the answer with
 * what the view models hold.
 */
package com.quatanix.common

import android.webkit.WebView
import app.category.LocalCategoryRepository
import app.category.RemoteCategoryRepository
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import app.config.RemoteConfigRepository
import app.content.AccountViewModel
import app.content.ConfigFilter
import app.content.ContentViewModel
import bridge.ActionBridge
import bridge.CategoryListBridge
import bridge.ConfigVersionBridge
import bridge.CurrentItemBridge
import bridge.IntActionBridge
import bridge.ItemCountBridge
import bridge.PasswordHandler
import bridge.UsernameHandler
import bridge.UuidHandler
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import config.ConfigDefaults
import config.ConfigRepository
import content.ContentCache
import content.ContentRepository
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.SettingsStore
import standin.api.ApiServer
import user.UserRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebViewAdaptersTest {

    @Test
    fun thePageGetsItsBridgesAndEachAnswersWhatTheViewModelsHold() {
        val app = RuntimeEnvironment.getApplication()
        // MMKV is initialized before the cache, whose mmkv store is written below, is created.
        MMKV.initialize(app)
        // The cache as the data layer leaves it after an update from the stand-in API's data file.
        val config = JsonParser.parseString(File(ApiServer.DEFAULT_DATA).readText()).asJsonObject["config"].asJsonObject
        val cache = ContentCache()
        cache.put("config_v2", config.toString())
        cache.put("cdns", config["cdns"].toString())
        // The version is stored as a string, and the version bridge is expected to return it as
        // the number 7.
        cache.mmkv.putString("config_version_v2", "7")
        val api = ContentRepository(ApiClient(SettingsStore()))
        val content = ContentViewModel(LocalCategoryRepository(cache, ConfigDefaults(cache)), RemoteCategoryRepository(api), ConfigRepository(),
            RemoteConfigRepository(api), LocalCdnRepository(cache), RemoteCdnRepository(api), ConfigFilter())
        // The three loads fill the view model's categories, configs and cdns before any bridge is
        // called.
        content.loadCategories()
        content.loadConfigs()
        content.loadCdns()
        val account = AccountViewModel(UserRepository())

        val webView = WebView(app)
        val page = "https://appassets.androidplatform.net/assets/index.html"
        WebViewAdapters.configureWebView(webView, page, null, content, null, null, account)
        val shadow = shadowOf(webView)
        assertEquals(page, shadow.lastLoadedUrl)
        // This is an unchecked cast of whatever is registered under name, so a wrong type fails
        // only where the result is used.
        fun <T> bridge(name: String) = shadow.getJavascriptInterface(name) as T

        val categories = JsonParser.parseString(bridge<CategoryListBridge>("DtGetConfigs").execute()).asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("Brasil", "Jogos"), categories.map { it["name"].asString })
        // These are the item ids of each category, in order, as the data file lists them.
        assertEquals(listOf(listOf(101, 102, 103), listOf(201, 202, 301, 302, 303, 304)), categories.map { c -> c["items"].asJsonArray.map { it.asJsonObject["id"].asInt } })
        assertEquals(7, bridge<ConfigVersionBridge>("DtGetLocalConfigVersion").execute())
        assertEquals(2, bridge<ItemCountBridge>("DtGetCdnCount").execute())
        bridge<ActionBridge>("DtStartLoading").execute()
        // The start action must put a value into loadingLive.
        assertNotNull(content.loadingLive.value)

        // With no config selected yet the current-item bridge returns null. After DtSetConfig(201)
        // it returns that config as JSON.
        assertNull(bridge<CurrentItemBridge>("DtGetDefaultConfig").execute())
        bridge<IntActionBridge>("DtSetConfig").execute(201)
        assertEquals(201, content.configLive.value!!.id)
        assertEquals("SSL Direto", JsonParser.parseString(bridge<CurrentItemBridge>("DtGetDefaultConfig").execute()).asJsonObject["name"].asString)

        bridge<UsernameHandler>("DtUsername").set("ana")
        // The password is set with a space and expected back without it, both in the view model
        // and from the bridge.
        bridge<PasswordHandler>("DtPassword").set("pass word")
        bridge<UuidHandler>("DtUuid").set("0000-1111")
        assertEquals(listOf("ana", "password", "0000-1111"), listOf(account.username.value, account.password.value, account.uuid.value))
        assertEquals(listOf("ana", "password", "0000-1111"),
            listOf(bridge<UsernameHandler>("DtUsername").get(), bridge<PasswordHandler>("DtPassword").get(), bridge<UuidHandler>("DtUuid").get()))
        // A fresh UserRepository reads the saved username, so the bridge's write reached storage.
        assertEquals("ana", UserRepository().loadCredentials().username)
    }
}
