// Stand-in for emoji2's MetadataRepoLoaderCallback.
package libs.emoji2;

public class LoaderCallback {
    public Throwable failure;

    public void onFailed(Throwable throwable) {
        failure = throwable;
    }
}
