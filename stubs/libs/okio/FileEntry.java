// Stand-in for okio's zip entry path (its name).
package libs.okio;

public class FileEntry {
    private final String name;

    public FileEntry(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
