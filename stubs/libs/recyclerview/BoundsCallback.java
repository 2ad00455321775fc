// Stand-in for AndroidX recyclerview's ViewBoundsCheck.Callback (package-private there), under the member names the code uses.
package libs.recyclerview;

import android.view.View;

public interface BoundsCallback {
    /** The parent's end. */
    int b();

    /** A child's start. */
    int e(View view);

    View j(int index);

    /** The parent's start. */
    int k();

    /** A child's end. */
    int l(View view);
}
