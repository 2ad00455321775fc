// Stand-in for Firestore's AbstractStream.StreamObserver (d is the stream it observes).
package remote;

public class StreamObserver {
    public final Object d;

    public StreamObserver(Object stream) {
        this.d = stream;
    }
}
