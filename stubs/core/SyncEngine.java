// Stand-in for Firestore's SyncEngine (the user, its pending-write and write callbacks and stores).
package core;

import auth.User;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import local.LocalStore;
import remote.RemoteStore;

public class SyncEngine {
    public User currentUser;
    public final Map<Object, List<TaskCompletionSource<?>>> pendingWritesCallbacks = new HashMap<>();
    public final LocalStore localStore;
    public final RemoteStore remoteStore;
    public final Map<Object, Object> mutationUserCallbacks = new HashMap<>();
    public int userChanges;
    public int snapshotEmits;

    public SyncEngine(User user, LocalStore localStore, RemoteStore remoteStore) {
        this.currentUser = user;
        this.localStore = localStore;
        this.remoteStore = remoteStore;
    }

    public void onUserChanged() {
        userChanges++;
    }

    public void assertCallback(String method) {
    }

    public void emitNewSnapshots() {
        snapshotEmits++;
    }
}
