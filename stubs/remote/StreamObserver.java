// Stand-in for Firestore's AbstractStream.StreamObserver (the stream it observes).
package remote;

public class StreamObserver {
    public final RemoteStream stream;

    public StreamObserver(RemoteStream stream) {
        this.stream = stream;
    }
}
