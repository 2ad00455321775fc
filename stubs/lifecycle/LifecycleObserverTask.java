// Stand-in for the observer TaskRunner kind 25 moves back to its first state (its library is not shown by the callers).
package lifecycle;

import result.ResultStatus;

public class LifecycleObserverTask {
    public LifecycleState state = LifecycleState.Started;
    public boolean active = true;

    public boolean isActive() {
        return active;
    }

    public void moveTo(LifecycleState state, ResultStatus status) {
        this.state = state;
    }
}
