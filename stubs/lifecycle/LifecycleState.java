// Stand-in for a lifecycle state of the observer TaskRunner kind 25 resets (its library is not shown by the callers).
package lifecycle;

public enum LifecycleState {
    Initial, Started, Resumed
}
