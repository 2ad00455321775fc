/*
 * Gives WebView JavaScript the host's current config in its own JSON form, or null when no config
 * is current.
 */
package bridge;

import model.VpnConfig;

import android.webkit.JavascriptInterface;

import app.content.ContentViewModel;

public final class CurrentItemBridge {
    public final ContentViewModel host;

    public CurrentItemBridge(ContentViewModel host) {
        this.host = host;
    }

    @JavascriptInterface
    public final String execute() {
        VpnConfig vpnConfig = host.localConfig.getCurrent();
        return vpnConfig != null ? vpnConfig.toJson() : null;
    }
}
