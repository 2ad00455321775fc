// Stand-in for a type of the merged class app.okhttp.ServiceFactory whose library its callers do not show (told of a decoded bitmap).
package libs.merged;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Options;

public interface Sink {
    void onBitmapReady(Bitmap bitmap, Options options);
}
