// Stand-in for Firestore's ConnectivityMonitor.NetworkStatus.
package remote;

public enum NetworkState {
    REACHABLE, UNREACHABLE
}
