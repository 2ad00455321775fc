// Stand-in for okio's root path of a zip file system.
package libs.okio;

public final class Paths {
    public static final FileEntry root = new FileEntry("/");

    private Paths() {
    }
}
