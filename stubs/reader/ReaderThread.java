// Stand-in for the SSH library's transport reader (reads until the connection fails, then tells its listeners).
package reader;

import java.io.IOException;
import java.util.Vector;

public abstract class ReaderThread {
    public final Vector<Object> listeners = new Vector<>();
    public ReaderCallback callback;
    public IOException failure;

    /** Reads packets until the connection ends. */
    public abstract void readLoop() throws IOException;

    public void handleError(IOException error, boolean fromWriter) {
        failure = error;
    }
}
