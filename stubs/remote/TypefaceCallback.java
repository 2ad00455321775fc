// Stand-in for AndroidX core's ResourcesCompat.FontCallback.
package remote;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceReady(Typeface typeface);
}
