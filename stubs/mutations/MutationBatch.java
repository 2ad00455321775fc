// Stand-in for Firestore's MutationBatch.
package mutations;

import java.util.List;

/**
 * Holds only the mutations, without the batch ID and write time of Firestore's MutationBatch.
 */
public class MutationBatch {
    public final List<Mutation> mutations;

    public MutationBatch(List<Mutation> mutations) {
        this.mutations = mutations;
    }
}
