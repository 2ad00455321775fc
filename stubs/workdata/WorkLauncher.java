// Stand-in for WorkManager's WorkLauncher.
package workdata;

import work.StopToken;

public interface WorkLauncher {
    void stopWork(StopToken token, int reason);
}
