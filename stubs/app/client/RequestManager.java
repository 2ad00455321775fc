// Stand-in for play-services-cloudmessaging's IPC client to Google Play services. No Play services
// run here, so every request fails as the real client does when the service is missing.
package app.client;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class RequestManager {
    private static RequestManager instance;
    public int nextRequestId;

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public Task<Void> sendRequest(RetentionRequest request) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
