// Stand-in for play-services-cloudmessaging's one-way request to Google Play services.
package app.client;

import android.os.Bundle;

public class RetentionRequest {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final int flags;

    public RetentionRequest(int requestId, int what, Bundle data, int flags) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
