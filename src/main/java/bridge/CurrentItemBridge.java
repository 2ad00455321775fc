package bridge;

import model.AppConfig2;

import android.webkit.JavascriptInterface;

import app.content.ContentViewModel;

public final class CurrentItemBridge {
    public final ContentViewModel host;

    public CurrentItemBridge(ContentViewModel host) {
        this.host = host;
    }

    /**
     * Returns the current config as JSON, or null when localConfig has none selected.
     */
    @JavascriptInterface
    public final String execute() {
        AppConfig2 appConfig2 = host.localConfig.getCurrent();
        return appConfig2 != null ? appConfig2.toJson() : null;
    }
}
