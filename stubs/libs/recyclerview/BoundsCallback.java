// Stand-in for AndroidX recyclerview's ViewBoundsCheck.Callback (package-private there).
package libs.recyclerview;

import android.view.View;

public interface BoundsCallback {
    int getParentEnd();

    int getChildStart(View view);

    View getChildAt(int index);

    int getParentStart();

    int getChildEnd(View view);
}
