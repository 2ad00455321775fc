// Stand-in for DataStore's default-value corruption handler (replaces corrupt data with nothing).
package sessions;

import callbacks.ValueFunction;

public final class FallbackData {
    public static final ValueFunction instance = value -> null;

    private FallbackData() {
    }
}
