// Stand-in for emoji2's loader callback that shuts its executor down when loading ends.
package libs.emoji2;

import java.util.concurrent.ThreadPoolExecutor;

public class LoaderCallbackWrapper {
    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallbackWrapper(LoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
