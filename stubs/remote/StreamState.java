// Stand-in for Firestore's AbstractStream state.
package remote;

public enum StreamState {
    Initial, Starting, Open, Healthy, Error, Backoff
}
