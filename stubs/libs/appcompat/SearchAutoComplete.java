// Stand-in for AndroidX appcompat's SearchView.SearchAutoComplete with its pending show-keyboard flag (private there).
package libs.appcompat;

import android.content.Context;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class SearchAutoComplete extends AppCompatAutoCompleteTextView {
    public boolean hasPendingShowSoftInputRequest;

    public SearchAutoComplete(Context context) {
        super(context);
    }
}
