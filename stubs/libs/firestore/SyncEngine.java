// Stand-in for Firestore's SyncEngine on the write path (its local and remote store, the write callbacks per user, the current user).
package libs.firestore;

import java.util.HashMap;
import java.util.Map;

public class SyncEngine {
    public final LocalStore localStore = new LocalStore();
    public final RemoteStore remoteStore = new RemoteStore();
    public final Map<Object, Object> mutationUserCallbacks = new HashMap<>();
    public Object currentUser = "anonymous";
    public int snapshotEmits;

    public void assertCallback(String method) {
    }

    public void emitNewSnapshots() {
        snapshotEmits++;
    }

    /** Stand-in for Firestore's RemoteStore (it fills its write pipeline). */
    public static class RemoteStore {
        public int fills;

        public void fillWritePipeline() {
            fills++;
        }
    }
}
