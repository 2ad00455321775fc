// Stand-in for Firestore's LocalStore (one mutation queue per user; it numbers the batches it writes).
package local;

import auth.User;
import java.util.HashMap;
import java.util.Map;

public class LocalStore {
    public final Persistence persistence = new Persistence();
    public final DocumentCache documentCache = new DocumentCache();
    private final Map<User, MutationQueue> queues = new HashMap<>();
    public MutationQueue mutationQueue = new MutationQueue();
    public int nextBatchId = 1;

    public void switchUser(User user) {
        mutationQueue = queues.computeIfAbsent(user, u -> new MutationQueue());
    }
}
