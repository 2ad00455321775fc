/*
 * Exercises the push service, the token sync and registration workers, and the last-seen call
 * against an ApiServer on a local port. Before each test the server starts on a free port, which
 * is passed to the app through the api.port property; MMKV is then initialized and WorkManager
 * replaced by a test instance with a synchronous executor. After each test the app's ApiClient
 * channel is shut down and the server stopped. Pushes are delivered by starting the messaging
 * service with a message intent. Results are polled from MMKV, from the shadow application's
 * broadcasts and notifications, and from the server's device store.
 */
package app.vpn

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.message.ServiceMessage
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.quatanix.framework.service.DtFirebaseMessagingService
import com.google.gson.JsonObject
import com.quatanix.framework.worker.DeviceRegistrationWorker
import com.quatanix.framework.worker.FcmTokenSyncWorker
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import network.ApiClient
import network.NetworkUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import reporting.ApiUser
import standin.api.ApiServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Paths

/** Pushed commands and notices, and the device service's jobs (the push token, the registration, the last-seen call), through the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class PushAndDeviceJobsTest {
    private lateinit var app: Context
    private lateinit var server: ApiServer
    private var port = 0

    @Before
    fun startApiAndKoin() {
        app = RuntimeEnvironment.getApplication()
        // Port 0 lets the system choose, and the chosen port is kept so a test can restart the
        // server on the same one.
        server = startServer(0)
        port = server.port()
        System.setProperty("api.port", port.toString())
        MMKV.initialize(app)
        // SynchronousExecutor runs each worker on the thread that enqueues it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /** The container as the push service gets it, from the app's Koin. */
    private fun container(): AppContainer = get(AppContainer::class.java)

    @After
    fun stop() {
        // Closes the app's channel before the server goes away.
        get<ApiClient>(ApiClient::class.java).channel.shutdownNow()
        server.stop()
    }

    /** Waits for the pushed job to store the data file's config version, and checks its configs stand beside it. */
    private fun awaitConfigsWithTheirVersion() {
        // Waits up to about ten seconds, in 100 ms steps that stop sleeping once the version
        // appears.
        repeat(100) { if (MMKV.defaultMMKV().decodeString("config_version_v2") == null) Thread.sleep(100) }
        assertEquals("1", MMKV.defaultMMKV().decodeString("config_version_v2"))
        assertTrue(MMKV.defaultMMKV().decodeString("config_v2")!!.contains("configs"))
    }

    @Test
    fun aPushWithAnActionRunsIt() {
        push("action" to "CONFIG_UPDATE")

        awaitConfigsWithTheirVersion()
        // Only broadcasts with a key extra are counted, and exactly one is expected, carrying the
        // config-update code.
        assertEquals(ServiceMessage.MSG_CONFIG_UPDATE.code, broadcasts().single().getIntExtra("key", -1))
    }

    @Test
    fun aCategoryUpdateStoresTheConfigsWithTheirVersion() {
        push("action" to "CATEGORY_UPDATE")

        awaitConfigsWithTheirVersion()
    }

    @Test
    fun anUnknownPushActionIsOnlyLogged() {
        val out = ByteArrayOutputStream()
        val console = System.out
        // Standard out is captured because the log line is the only trace of an unknown action.
        System.setOut(PrintStream(out, true))
        try {
            push("action" to "SELF_DESTRUCT")
            // Stops waiting at the first printed byte, after about five seconds at most.
            repeat(50) { if (out.size() == 0) Thread.sleep(100) }
        } finally {
            System.setOut(console)
        }
        assertTrue(out.toString(), out.toString().contains("Unknown action received: SELF_DESTRUCT"))
        assertTrue(broadcasts().isEmpty())
    }

    @Test
    fun aNotificationPushIsShownAndKeptForTheAssistant() {
        push("title" to "Aviso", "message" to "Servidor novo", "image" to "http://127.0.0.1/a.png")

        // single fails unless exactly one notification is shown.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Aviso", shown.extras.getString(Notification.EXTRA_TITLE))
        val kept = app.getSharedPreferences("message", Context.MODE_PRIVATE)
        assertEquals("Servidor novo", kept.getString("EXTERNAL_MESSAGE_KEY", null))
        assertEquals("http://127.0.0.1/a.png", kept.getString("EXTERNAL_IMAGE_KEY", null))
        assertEquals(ServiceMessage.MSG_ALERT_NOTIFICATION.code, broadcasts().single().getIntExtra("key", -1))
    }

    @Test
    fun theClientsNewTokenReachesTheDeviceService() {
        val token = FirebaseMessaging.getInstance().token.result
        // Asking for the token starts a service, and the intent for that start is taken from the
        // shadow and replayed below.
        val handedOver = shadowOf(app as Application).nextStartedService

        Robolectric.buildService(DtFirebaseMessagingService::class.java, handedOver).create().startCommand(0, 1)

        assertEquals(token, awaitDevice { it.has("token") }["token"].asString)
    }

    @Test
    fun aNewTokenReachesTheDeviceService() {
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals("the token is kept", token, FirebaseMessaging.getInstance().token.result)

        // syncFcmToken suspends, so runBlocking waits for it to return.
        runBlocking { container().syncFcmToken(token) }

        val device = awaitDevice { it.has("token") }
        assertEquals(token, device["token"].asString)
        assertEquals(ApiUser.userId, device["user_id"].asString)
    }

    @Test
    fun whileTheDeviceServiceIsDownTheTokenSyncWorkerRetriesUntilItIsBack() {
        // With the server stopped, the sync call cannot reach the device service.
        server.stop()

        runBlocking { container().syncFcmToken("token-while-down") }

        // the worker's state turns ENQUEUED a moment after its failed run is counted
        val work = awaitWork { it?.runAttemptCount == 1 && it.state != WorkInfo.State.RUNNING }
        assertEquals("failed once, queued again", WorkInfo.State.ENQUEUED, work.state)

        // Restarting on the saved port lets the retry reach the address the app was given, with an
        // empty device file.
        server = startServer(port)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Until the work succeeds, each poll marks the retry's delay as met, so the test driver
        // runs the worker again without waiting.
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
        // The device string includes the SDK level the test runs at.
        assertTrue(device["device"].asString, device["device"].asString.contains("(API 35)"))
        // the worker marks the device saved once the service has answered
        repeat(50) { if (!MMKV.defaultMMKV().getBoolean("HAS_SAVED_DEVICE", false)) Thread.sleep(100) }
        assertTrue(MMKV.defaultMMKV().getBoolean("HAS_SAVED_DEVICE", false))
    }

    @Test
    fun theLastSeenCallReachesTheDeviceService() {
        val monitor = StatusMonitor(app)

        // Calls logMessage directly with the monitor's app id; a positive last_seen shows that the
        // server recorded it.
        monitor.api.value.logMessage(monitor.appId)

        assertTrue(awaitDevice { it.has("last_seen") }["last_seen"].asLong > 0)
    }

    private fun push(vararg data: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGE)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // Each push builds and starts a new service instance with the message intent.
        Robolectric.buildService(DtFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Only broadcasts with a key extra, the ones carrying a ServiceMessage code, are counted.
     */
    private fun broadcasts() = shadowOf(app as Application).broadcastIntents.filter { it.hasExtra("key") }

    private fun startServer(port: Int): ApiServer {
        // Each server gets its own temporary device file, so devices stored by an earlier server
        // are not seen.
        val devices = File.createTempFile("api-devices", ".json").apply { deleteOnExit() }
        return ApiServer("127.0.0.1", port, Paths.get(ApiServer.DEFAULT_DATA), devices.toPath()).start()
    }

    private fun awaitDevice(ready: (JsonObject) -> Boolean): JsonObject {
        repeat(100) {
            // Looks the device up by the key NetworkUtils derives for this app and returns it once
            // ready accepts it. A missing or unready device waits another 100 ms, for up to 100
            // tries.
            server.devices.device(NetworkUtils.deviceKey(app))?.let { if (ready(it)) return it }
            Thread.sleep(100)
        }
        throw AssertionError("the device service holds nothing for the device")
    }

    private fun awaitWork(ready: (WorkInfo?) -> Boolean): WorkInfo {
        repeat(100) {
            // The token sync runs as unique work named after the worker's simple name; firstOrNull
            // gives null before it is enqueued, so ready must accept null.
            val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(FcmTokenSyncWorker::class.java.simpleName).get().firstOrNull()
            if (ready(info)) return info!!
            Thread.sleep(100)
        }
        throw AssertionError("the token sync did not come to that state")
    }
}
