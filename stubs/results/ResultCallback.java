// Stand-in for AndroidX activity's ActivityResultCallback.
package results;

public interface ResultCallback<O> {
    void onResult(O result);
}
