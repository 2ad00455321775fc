// Stand-in for a play-services-base connection callback (i is told the connection result).
package libs.gms;

import status.StatusResult;

public class ConnectionTask {
    public final Listener i;

    public ConnectionTask(Listener i) {
        this.i = i;
    }

    public interface Listener {
        void i(StatusResult result);
    }
}
