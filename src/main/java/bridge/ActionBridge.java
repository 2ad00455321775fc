package bridge;

import android.webkit.JavascriptInterface;

import app.content.ContentViewModel;

import app.coroutines.D_2;

import app.coroutines.M_2;

public final class ActionBridge {
    public final ContentViewModel host;

    public ActionBridge(ContentViewModel host) {
        this.host = host;
    }

    /**
     * Blocks the calling JavaScript thread until ActionTask finishes; nothing is returned to the
     * page.
     */
    @JavascriptInterface
    public final void execute() {
        j6.d_2 dispatcher = M_2.a;
        D_2.w(h6.p_2.a, new ActionTask(this, null));
    }
}
