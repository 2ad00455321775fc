// Stand-in for play-services-base's RemoteCall as the merged code implements it (a call with its task source).
package telemetry;

import android.os.RemoteException;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteCall<A, R> {
    void accept(A client, TaskCompletionSource<R> source) throws RemoteException;
}
