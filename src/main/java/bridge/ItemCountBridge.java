package bridge;

import android.webkit.JavascriptInterface;

import app.content.ContentViewModel;

import app.coroutines.D_2;

import app.coroutines.M_2;

public final class ItemCountBridge {
    public final ContentViewModel host;

    public ItemCountBridge(ContentViewModel host) {
        this.host = host;
    }

    /**
     * Blocks the calling JavaScript thread until ItemCountTask has produced its count.
     */
    @JavascriptInterface
    public final int execute() {
        j6.d_2 dispatcher = M_2.a;
        return ((Number) D_2.w(h6.p_2.a, new ItemCountTask(this, null))).intValue();
    }
}
