// Stand-in for Firestore's local write step: takes the next batch id for the mutations.
package libs.firestore;

import com.google.firebase.Timestamp;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import local.LocalStore;
import mutations.Mutation;

public class WriteStep implements Supplier<Object> {
    public final LocalStore localStore;
    public final Set<Object> keys;
    public final List<Mutation> mutations;
    public final Timestamp timestamp;

    public WriteStep(LocalStore localStore, Set<Object> keys, List<Mutation> mutations, Timestamp timestamp) {
        this.localStore = localStore;
        this.keys = keys;
        this.mutations = mutations;
        this.timestamp = timestamp;
    }

    @Override
    public Object get() {
        // Ignores keys, mutations and timestamp; Firestore also queues the batch and applies them.
        return new LocalWriteResult(localStore.nextBatchId++);
    }
}
