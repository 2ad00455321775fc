// Stand-in for play-services-cloudmessaging's Rpc client. No Google Play services run here, so the
// installed version it reports is 0.
package app.client;

import android.content.Context;

public class RpcClient {
    public final Context context;
    public final VersionInfo versionInfo = new VersionInfo();

    public RpcClient(Context context) {
        this.context = context;
    }

    public static class VersionInfo {
        public int getVersionCode() {
            return 0;
        }
    }
}
