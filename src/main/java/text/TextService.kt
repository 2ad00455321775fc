/*
 * Asks the API's text service, over the given ApiClient's channel, for a user's text entries or
 * text version. Each call builds a request, sets the user id on it and makes one blocking call.
 */
package text

import app.messages.TextEntry
import app.messages.TextServiceClient
import app.messages.UserIdRequest
import app.messages.TextVersionRequest
import io.grpc.CallOptions
import network.ApiClient

/** The API's TextService: the localized texts and their version. */
class TextService(private val api: ApiClient) {
    /**
     * Built again on each access, so each call uses whatever channel api holds at that moment.
     */
    private val client get() = TextServiceClient(api.channel, CallOptions.DEFAULT)

    fun getTexts(userId: String): List<TextEntry> {
        val request = UserIdRequest.newBuilder().build()
        UserIdRequest.setUserIdOf(request, userId)
        return client.getTexts(request).textsList
    }

    fun getVersion(userId: String): Int {
        val request = TextVersionRequest.newBuilder().build()
        TextVersionRequest.setUserIdOf(request, userId)
        // The version in the reply is narrowed to Int.
        return client.getVersion(request).version.toInt()
    }
}
