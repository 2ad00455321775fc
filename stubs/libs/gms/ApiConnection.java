// Stand-in for play-services-base's per-API connection of its GoogleApiManager (handles its client's connection).
package libs.gms;

public class ApiConnection {
    public final ApiClient client;
    public int connectedCount;

    public ApiConnection(ApiClient client) {
        this.client = client;
    }

    public void handleConnected() {
        connectedCount++;
    }

    /** Stand-in for play-services-base's Api.Client. */
    public static class ApiClient {
        public String disconnectReason;

        public void disconnect(String reason) {
            disconnectReason = reason;
        }
    }
}
