// Stand-in for emoji2's MetadataRepoLoader (it loads the metadata).
package libs.emoji2;

public interface MetadataLoader {
    void load(LoaderCallbackWrapper callback);
}
