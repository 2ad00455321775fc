// Stand-in for Firestore's MutationQueue (the user's batches and stream token).
package local;

import com.google.protobuf.ByteString;
import java.util.ArrayList;
import java.util.List;

public class MutationQueue {
    public final List<Object> batches = new ArrayList<>();
    public ByteString streamToken = ByteString.EMPTY;
    public ByteString savedStreamToken = ByteString.EMPTY;

    public List<Object> allBatches() {
        return new ArrayList<>(batches);
    }

    public void writeMetadata() {
        savedStreamToken = streamToken;
    }
}
