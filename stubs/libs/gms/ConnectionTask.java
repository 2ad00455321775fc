// Stand-in for play-services-base's sign-in coordinator (its callback is told when sign-in fails).
package libs.gms;

import com.google.android.gms.common.ConnectionResult;

public class ConnectionTask {
    public final Callback callback;

    public ConnectionTask(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSignInFailed(ConnectionResult result);
    }
}
