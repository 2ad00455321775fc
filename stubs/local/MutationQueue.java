// Stand-in for Firestore's MutationQueue (the user's batches and stream token).
package local;

import com.google.protobuf.ByteString;
import java.util.ArrayList;
import java.util.List;
import mutations.MutationBatch;

public class MutationQueue {
    public final List<MutationBatch> batches = new ArrayList<>();
    public ByteString streamToken = ByteString.EMPTY;
    public ByteString savedStreamToken = ByteString.EMPTY;

    public List<MutationBatch> allBatches() {
        return new ArrayList<>(batches);
    }

    public void writeMetadata() {
        savedStreamToken = streamToken;
    }
}
