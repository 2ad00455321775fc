package standin.api

import network.ApiClient
import org.junit.rules.ExternalResource
import org.koin.java.KoinJavaComponent.get
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

/**
 * The API stand-in for one test: it answers from a copy of the data file (which the test may edit)
 * on a free port, which the app's api.port setting names; afterwards the app's channel is closed.
 */
class ApiStandInRule : ExternalResource() {
    lateinit var data: File
    lateinit var server: ApiServer

    override fun before() {
        data = File.createTempFile("api-data", ".json")
        Files.copy(Paths.get(ApiServer.DEFAULT_DATA), data.toPath(), StandardCopyOption.REPLACE_EXISTING)
        server = ApiServer("127.0.0.1", 0, data.toPath()).start()
        System.setProperty("api.port", server.port().toString())
    }

    override fun after() {
        get<ApiClient>(ApiClient::class.java).channel.shutdownNow()
        server.stop()
        System.clearProperty("api.port")
        data.delete()
    }
}
