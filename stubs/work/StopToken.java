// Stand-in for WorkManager's StartStopToken (the token of one started work).
package work;

import workdata.WorkId;

public class StopToken {
    public final WorkId id;

    public StopToken(WorkId id) {
        this.id = id;
    }
}
