package app.vpn

import android.content.Context
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.ApiService
import app.category.LocalCategoryRepository
import app.category.RemoteCategoryRepository
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import app.config.RemoteConfigRepository
import app.device2.ChannelBuilder
import appconfig.AppConfigService
import appconfig.AppConfigStore
import appconfig.LocalAppConfigRepository
import appconfig.RemoteAppConfigRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.quatanix.framework.worker.DeviceRegistrationWorker
import com.quatanix.framework.worker.FcmTokenSyncWorker
import com.tencent.mmkv.MMKV
import config.ConfigDefaults
import config.ConfigRepository
import content.ContentCache
import content.ContentRepository
import io.grpc.Metadata
import io.grpc.stub.MetadataUtils
import kotlinx.coroutines.runBlocking
import network.ApiClient
import network.NetworkUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reporting.ErrorReporter
import settings.SettingsStore
import standin.api.ApiServer
import text.TextService
import texts.LocalTextRepository
import texts.RemoteTextRepository
import java.io.File
import java.nio.file.Paths

/** The device service's jobs: the push token, the device's registration and the last-seen call, through the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class DeviceServiceJobsTest {
    private lateinit var app: Context
    private lateinit var server: ApiServer
    private var port = 0

    @Before
    fun startApiAndKoin() {
        app = RuntimeEnvironment.getApplication()
        server = startServer(0)
        port = server.port()
        System.setProperty("api.port", port.toString())
        MMKV.initialize(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /** The container as the push service gets it, its parts on the stand-in API. */
    private fun container(): AppContainer {
        val api = get<ApiClient>(ApiClient::class.java)
        val content = ContentRepository(api)
        return AppContainer(
            app, get(ChannelBuilder::class.java), RemoteCdnRepository(content), LocalCdnRepository(ContentCache()),
            RemoteCategoryRepository(content), LocalCategoryRepository(ContentCache(), ConfigDefaults()),
            RemoteConfigRepository(content), ConfigRepository(), RemoteAppConfigRepository(AppConfigService(api), null, null),
            LocalAppConfigRepository(AppConfigStore()), RemoteTextRepository(TextService(api)), LocalTextRepository(MMKV.defaultMMKV()),
        )
    }

    @After
    fun stop() {
        get<ApiClient>(ApiClient::class.java).channel.shutdownNow()
        server.stop()
    }

    @Test
    fun aNewTokenReachesTheDeviceService() {
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals("the token is kept", token, FirebaseMessaging.getInstance().token.result)

        runBlocking { container().syncFcmToken(token) }

        val device = awaitDevice { it.has("token") }
        assertEquals(token, device["token"].asString)
        assertEquals(ErrorReporter.userId, device["user_id"].asString)
    }

    @Test
    fun whileTheDeviceServiceIsDownTheTokenSyncWorkerRetriesUntilItIsBack() {
        server.stop()

        runBlocking { container().syncFcmToken("token-while-down") }

        // the worker's state turns ENQUEUED a moment after its failed run is counted
        val work = awaitWork { it?.runAttemptCount == 1 && it.state != WorkInfo.State.RUNNING }
        assertEquals("failed once, queued again", WorkInfo.State.ENQUEUED, work.state)

        server = startServer(port)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        val done = awaitWork { info ->
            info?.state == WorkInfo.State.SUCCEEDED || run { driver.setInitialDelayMet(info!!.id); false }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, done.state)
        assertEquals("token-while-down", awaitDevice { it.has("token") }["token"].asString)
    }

    @Test
    fun theRegistrationWorkerSendsTheDeviceInfoAndMarksItSaved() {
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(DeviceRegistrationWorker::class.java))

        val device = awaitDevice { it.has("device") }
        assertEquals("ANDROID", device["platform"].asString)
        assertTrue(device["device"].asString, device["device"].asString.contains("(API 35)"))
        // the worker marks the device saved once the service has answered
        repeat(50) { if (!MMKV.defaultMMKV().getBoolean("HAS_SAVED_DEVICE", false)) Thread.sleep(100) }
        assertTrue(MMKV.defaultMMKV().getBoolean("HAS_SAVED_DEVICE", false))
    }

    @Test
    fun theLastSeenCallReachesTheDeviceService() {
        val monitor = StatusMonitor(app)

        monitor.lazy.value.logMessage(monitor.appId)

        assertTrue(awaitDevice { it.has("last_seen") }["last_seen"].asLong > 0)
    }

    private fun startServer(port: Int): ApiServer {
        val devices = File.createTempFile("api-devices", ".json").apply { deleteOnExit() }
        return ApiServer("127.0.0.1", port, Paths.get(ApiServer.DEFAULT_DATA), devices.toPath()).start()
    }

    private fun awaitDevice(ready: (JsonObject) -> Boolean): JsonObject {
        repeat(100) {
            server.devices.device(NetworkUtils.deviceKey(app))?.let { if (ready(it)) return it }
            Thread.sleep(100)
        }
        throw AssertionError("the device service holds nothing for the device")
    }

    private fun awaitWork(ready: (WorkInfo?) -> Boolean): WorkInfo {
        repeat(100) {
            val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(FcmTokenSyncWorker::class.java.simpleName).get().firstOrNull()
            if (ready(info)) return info!!
            Thread.sleep(100)
        }
        throw AssertionError("the token sync did not come to that state")
    }
}
