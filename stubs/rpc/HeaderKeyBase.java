// Stand-in for io.grpc.Metadata.Key's allowed name characters.
package rpc;

public final class HeaderKeyBase {
    public static final String VALID_CHARS = "-_.0123456789abcdefghijklmnopqrstuvwxyz";

    private HeaderKeyBase() {
    }
}
