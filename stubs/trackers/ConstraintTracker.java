// Stand-in for WorkManager's ConstraintTracker (the last state it saw).
package trackers;

public class ConstraintTracker {
    public volatile Object currentState;
}
