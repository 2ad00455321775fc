// Stand-in for AndroidX appcompat's text view helper that MultiTypeWrapper kind 15 holds.
package text;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
