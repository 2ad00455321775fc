// Stand-in for the holder of a MessageDigest that app.store.digest.DigestStateHolder feeds (its library is not shown by the callers).
package libs.merged;

public class DigestWrapper {
    public final Object value;
    public final int kind;

    public DigestWrapper(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
