// Stand-in for WorkManager's StartStopToken.
package tokens;

import model.WorkRef;

public class StartToken {
    public final WorkRef id;

    public StartToken(WorkRef id) {
        this.id = id;
    }
}
