/*
 * Calls the ConfigService over the API client's channel. Each method sends the user id in its
 * request and returns one field of the reply.
 */
package content

import app.config2.ConfigServiceStub
import app.config2.GetCdnsRequest
import app.config2.GetConfigsV2Request
import app.config2.GetVersionRequest
import app.config2.Cdn
import io.grpc.CallOptions
import network.ApiClient

/** The API's ConfigService: the configs document, the CDNs and their version, asked for a user id. */
class ContentRepository(private val api: ApiClient) {
    /**
     * This is a getter, so every call builds a fresh stub on whatever channel api holds at that
     * moment.
     */
    private val stub get() = ConfigServiceStub(api.channel, CallOptions.DEFAULT)

    fun getConfigs(userId: String): String =
        stub.getConfigsV2(GetConfigsV2Request.newBuilder().setUserId(userId).build()).data

    fun getCdns(userId: String): List<Cdn> =
        stub.getCdns(GetCdnsRequest.newBuilder().setUserId(userId).build()).dataList

    fun getVersion(userId: String): Int =
        stub.getVersion(GetVersionRequest.newBuilder().setUserId(userId).build()).version.toInt()
}
