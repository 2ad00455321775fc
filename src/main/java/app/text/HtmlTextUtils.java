package app.text;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/** Shows texts that may hold HTML (the app config's and the localized labels). */
public final class HtmlTextUtils {
    private HtmlTextUtils() {
    }

    /** Sets the text, parsed as HTML unless it already is styled; null empties the view. */
    public static void setText(TextView view, CharSequence text) {
        if (text == null) {
            view.setText(null);
        } else if (text instanceof Spanned) {
            view.setText(text);
        } else {
            view.setText(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_COMPACT));
        }
    }
}
