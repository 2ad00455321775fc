// Stand-in for Firestore's AbstractStream (started or not, and how it closed).
package remote;

import rpc.CallStatus;

public class RemoteStream {
    public StreamState state = StreamState.Initial;
    public CallStatus closeStatus;

    public boolean isStarted() {
        return state != StreamState.Initial && state != StreamState.Error && state != StreamState.Backoff;
    }

    public void close(StreamState finalState, CallStatus status) {
        state = finalState;
        closeStatus = status;
    }
}
