// Stand-in for firebase-common's platforminfo.LibraryVersion (a library name and its version; not public there).
package platforminfo;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
