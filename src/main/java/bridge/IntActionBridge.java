package bridge;

import android.webkit.JavascriptInterface;

import app.content.ContentViewModel;

import app.coroutines.D_2;

import app.coroutines.M_2;

public final class IntActionBridge {
    public final ContentViewModel host;

    public IntActionBridge(ContentViewModel host) {
        this.host = host;
    }

    /**
     * Blocks the calling JavaScript thread until DispatchIntTask has handed the position to
     * selectConfig.
     */
    @JavascriptInterface
    public final void execute(int position) {
        j6.d_2 dispatcher = M_2.a;
        D_2.w(h6.p_2.a, new DispatchIntTask(this, position, null));
    }
}
