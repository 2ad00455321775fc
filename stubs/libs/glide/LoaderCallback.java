// Stand-in for a Glide load callback.
package libs.glide;

import com.bumptech.glide.load.Key;
import libs.merged.WebViewBinding;

public interface LoaderCallback {
    void onResult(Key key, WebViewBinding binding);
}
