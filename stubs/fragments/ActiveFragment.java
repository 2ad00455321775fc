// Stand-in for the AndroidX Fragment that a FragmentManager delivers a result to.
package fragments;

import android.content.Intent;

public class ActiveFragment {
    public int lastRequestCode;
    public int lastResultCode;
    public Intent lastData;

    public void deliverResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        lastResultCode = resultCode;
        lastData = data;
    }
}
