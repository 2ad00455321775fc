// Stand-in for emoji2's FontRequestMetadataLoader (d its lock, f its executor). No font provider runs here, so loading fails.
package libs.emoji2;

import java.util.concurrent.Executor;

public class FontLoader implements MetadataLoader {
    public final Object d = new Object();
    public Executor f;

    @Override
    public void b(LoaderCallbackWrapper callback) {
        callback.onFailed(new IllegalStateException("No font provider"));
    }
}
