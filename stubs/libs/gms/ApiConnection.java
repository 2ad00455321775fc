// Stand-in for play-services-base's per-API connection of its GoogleApiManager (g reconnects; b is the client).
package libs.gms;

public class ApiConnection {
    public final ApiClient b;
    public int reconnects;

    public ApiConnection(ApiClient b) {
        this.b = b;
    }

    public void g() {
        reconnects++;
    }

    /** Stand-in for play-services-base's Api.Client. */
    public static class ApiClient {
        public String disconnectReason;

        public void disconnect(String reason) {
            disconnectReason = reason;
        }
    }
}
