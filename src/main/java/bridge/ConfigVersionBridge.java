/*
 * Reports to WebView JavaScript the stored config version as an int, read from the host's
 * preferences under "config_version_v2".
 */
package bridge;

import android.webkit.JavascriptInterface;

import app.content.ContentViewModel;

public final class ConfigVersionBridge {
    public final ContentViewModel host;

    public ConfigVersionBridge(ContentViewModel host) {
        this.host = host;
    }

    @JavascriptInterface
    public final int execute() {
        String string = host.localConfig.prefs.getString("config_version_v2", "0");
        // A non-numeric stored value makes parseInt throw NumberFormatException.
        return string != null ? Integer.parseInt(string) : -1;
    }
}
