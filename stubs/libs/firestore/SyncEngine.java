// Stand-in for Firestore's SyncEngine on the write path (a asserts a callback / is the local store, i the callbacks per user, l the user, b() and b.b() fill the write pipeline).
package libs.firestore;

import java.util.HashMap;
import java.util.Map;

public class SyncEngine {
    public final LocalStore a = new LocalStore();
    public final RemoteStore b = new RemoteStore();
    public final Map<Object, Object> i = new HashMap<>();
    public Object l = "anonymous";
    public int pipelineFills;

    public void a(String method) {
    }

    public void b() {
        pipelineFills++;
    }

    /** Stand-in for Firestore's RemoteStore (b fills its write pipeline). */
    public static class RemoteStore {
        public int fills;

        public void b() {
            fills++;
        }
    }
}
