// Stand-in for emoji2's FontRequestMetadataLoader (its lock and executor). No font provider runs here, so loading fails.
package libs.emoji2;

import java.util.concurrent.Executor;

public class FontLoader implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    @Override
    public void load(LoaderCallbackWrapper callback) {
        callback.onFailed(new IllegalStateException("No font provider"));
    }
}
