// Stand-in for emoji2's MetadataRepoLoaderCallback (m is onFailed).
package libs.emoji2;

public class LoaderCallback {
    public Throwable failure;

    public void m(Throwable throwable) {
        failure = throwable;
    }
}
