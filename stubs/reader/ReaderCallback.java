// Stand-in for the SSH library's connection-error callback.
package reader;

import java.io.IOException;

public interface ReaderCallback {
    void onError(IOException error) throws IOException;
}
