// Stand-in for emoji2's MetadataRepoLoader (b loads).
package libs.emoji2;

public interface MetadataLoader {
    void b(LoaderCallbackWrapper callback);
}
