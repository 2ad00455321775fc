/*
 * Runs the app's view models, taken from Koin, against the API server of ApiStandInRule, which
 * serves the api.data file, with MMKV as the cache. The tests check that cached data shows first,
 * and that the API's data replaces it only when its version is newer. They also check that a
 * selection and credentials outlive a view model, and that an API that is down or failing leaves
 * the cache unchanged. Results posted to the main thread are awaited by idling its looper.
 */
package app.content

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import io.grpc.ConnectivityState
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServer
import standin.api.ApiStandInRule

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val api = ApiStandInRule()

    @Before
    fun startMmkv() {
        val app = RuntimeEnvironment.getApplication()
        // MMKV must be initialized before Koin hands out MMKV or anything built on it.
        MMKV.initialize(app)
    }

    /**
     * Replaces only the first match in the served data file, so the next fetch sees the edit.
     */
    private fun editData(from: String, to: String) = api.data.writeText(api.data.readText().replaceFirst(from, to))

    @Test
    fun contentLoadsFromTheCacheThenTheApiAndTheSelectionIsRemembered() {
        get<MMKV>(MMKV::class.java).encode("categories", """[{"id":9,"name":"Cached","sorter":1,"color":"#000000"}]""")
        val content = get<ContentViewModel>(ContentViewModel::class.java)
        content.loadCategories()
        // The cached category shows before any API call.
        assertEquals(listOf("Cached"), content.categoriesLive.value!!.map { it.name })

        runBlocking {
            configUpdate(content, "user")
            cdnLoad(content, "user")
        }
        assertEquals(listOf("Brasil", "Jogos"), content.categoriesLive.value!!.map { it.name })
        // The expected order of all nine configs as the API gives them after filtering.
        assertEquals(listOf(101, 201, 102, 202, 103, 301, 302, 303, 304), content.filteredConfigsLive.value!!.map { it.id })
        assertEquals(listOf("127.0.0.1:8088", "127.0.0.1:8443"), content.cdnsLive.value!!.map { it.url })
        assertEquals("LBL_CONFIG_UPDATED", content.messageLive.value!!.take())

        content.selectConfig(201)
        assertEquals(201, content.configLive.value!!.id)
        val again = get<ContentViewModel>(ContentViewModel::class.java)
        again.loadConfigs()
        again.loadCdns()
        // A view model obtained again reads the stored selection back, 201 being SSL Direto.
        assertEquals("SSL Direto", again.localConfig.getConfig()!!.name)
        assertEquals(2, again.cdnsLive.value!!.size)
        again.selectConfig(999)
        // An unknown id puts the exception's message in errorLive instead of throwing.
        assertEquals("Collection contains no element matching the predicate.", again.errorLive.value!!.take())
    }

    @Test
    fun theUpdateCheckRefreshesWhatTheApiHasANewerVersionOfAndRaisesItsEvent() {
        val content = get<ContentViewModel>(ContentViewModel::class.java)
        val appConfig = get<AppConfigViewModel>(AppConfigViewModel::class.java)
        val texts = get<TextViewModel>(TextViewModel::class.java)
        runBlocking {
            configUpdate(content, "user")
            appConfig.updateAppConfig("user")
            texts.updateTexts("user")
        }
        content.messageLive.value = null
        appConfig.appConfigUpdated.value = null
        texts.updateEvent.value = null

        // The first "version": 1 in the data is the configs' version. Only content is expected to
        // see a newer version, while the app config and texts stay at the version they have.
        editData("\"version\": 1", "\"version\": 2")
        editData("SSH Direto", "SSH Novo")
        content.fetchConfigs("user")
        appConfig.fetchAppConfig("user")
        texts.fetchTexts("user")
        awaitMain { content.messageLive.value != null }
        assertEquals("LBL_CONFIG_UPDATED", content.messageLive.value!!.take())
        assertEquals("SSH Novo", content.filteredConfigsLive.value!!.first().name)
        // Gives the app config and text fetches time to post before checking that they raised no
        // event.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(appConfig.appConfigUpdated.value)
        assertNull(texts.updateEvent.value)
    }

    @Test
    fun theAppConfigLoadsFromTheCacheAndIsReplacedWhenTheApiVersionIsNewer() {
        get<MMKV>(MMKV::class.java).encode("app_config", """[{"name":"APP_TEXT_COLOR","value":"#000000"}]""")
        val viewModel = get<AppConfigViewModel>(AppConfigViewModel::class.java)
        assertEquals("#000000", viewModel.appConfig.value!!["APP_TEXT_COLOR", null].value)

        runBlocking { viewModel.updateAppConfig("user") }
        // The event is already set when updateAppConfig returns, but the new value is posted
        // later, hence the wait.
        assertEquals("LBL_APP_CONFIG_UPDATED", viewModel.appConfigUpdated.value!!.take())
        awaitMain { viewModel.appConfig.value!!["APP_TEXT_COLOR", null].value == "#FFFFFF" }
        assertEquals(true, viewModel.appConfig.value!!.getFlag("APP_CHECKUSER_DIALOG_ENABLED"))
    }

    @Test
    fun theTextsLoadFromTheCacheAndAreReplacedWhenTheApiVersionIsNewer() {
        get<MMKV>(MMKV::class.java).encode("app_text", """{"LBL_LOCAL_IP":"Cached %s"}""")
        val viewModel = get<TextViewModel>(TextViewModel::class.java)
        assertEquals("Cached %s", viewModel.texts.value!!["LBL_LOCAL_IP", ""].value)

        runBlocking { viewModel.updateTexts("user") }
        assertEquals("IP local: %s", viewModel.texts.value!!["LBL_LOCAL_IP", ""].value)
        assertEquals("LBL_APP_TEXT_UPDATED", viewModel.updateEvent.value!!.take())
    }

    @Test
    fun credentialsAreKeptAndReadBackByANewViewModel() {
        val account = get<AccountViewModel>(AccountViewModel::class.java)
        // The setters drop spaces everywhere, so " ana " becomes ana and "s3 cret" becomes s3cret.
        account.setUsername(" ana ")
        account.setPassword("s3 cret")
        account.setUuid("1234-abcd")
        val again = get<AccountViewModel>(AccountViewModel::class.java)
        assertEquals(listOf("ana", "s3cret", "1234-abcd"), listOf(again.username.value, again.password.value, again.uuid.value))
    }

    @Test
    fun anApiThatIsDownLeavesTheCachedDataAndAFailedFetchIsReported() {
        get<MMKV>(MMKV::class.java).encode("app_config", """[{"name":"APP_TEXT_COLOR","value":"#000000"}]""")
        val appConfig = get<AppConfigViewModel>(AppConfigViewModel::class.java)
        val content = get<ContentViewModel>(ContentViewModel::class.java)
        runBlocking { configUpdate(content, "user") }
        content.messageLive.value = null
        val port = api.server.port()
        api.server.stop()
        runBlocking {
            configUpdate(content, "user")
            appConfig.updateAppConfig("user")
        }
        assertNull(content.messageLive.value)
        assertEquals(9, content.filteredConfigsLive.value!!.size)
        assertNull(appConfig.appConfigUpdated.value)

        // A newer version whose app config the API then fails to give
        editData("\"version\": 1,\n    \"entries\"", "\"version\": 5,\n    \"missing\"")
        // The server restarts on the same port so the existing channel can reach it.
        api.server = ApiServer("127.0.0.1", port, api.data.toPath()).start()
        val channel = get<ApiClient>(ApiClient::class.java).channel
        // Reconnects at once instead of waiting out the backoff left by the failed calls.
        // getState(true) asks the channel to connect, and the loop waits up to 5 s for READY.
        channel.resetConnectBackoff()
        val until = System.currentTimeMillis() + 5000
        while (channel.getState(true) != ConnectivityState.READY && System.currentTimeMillis() < until) Thread.sleep(10)
        runBlocking { appConfig.updateAppConfig("user") }
        // The server fails on the renamed entries, and the client sees gRPC's UNKNOWN status while
        // the cached colour stays.
        assertEquals("UNKNOWN: Application error processing RPC", appConfig.configError.value!!.take())
        assertEquals("#000000", appConfig.appConfig.value!!["APP_TEXT_COLOR", null].value)
    }

    /**
     * Polls for up to 5 s, idling the main looper each time so posted LiveData updates run, then
     * fails if the condition still does not hold.
     */
    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, done())
    }
}
