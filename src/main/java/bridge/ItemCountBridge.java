/*
 * Returns to WebView JavaScript the size of the host's cdnsLive list, or -1 while that list is
 * unset, by running ItemCountTask to completion.
 */
package bridge;

import android.webkit.JavascriptInterface;

import app.content.ContentViewModel;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ItemCountBridge {
    public final ContentViewModel host;

    public ItemCountBridge(ContentViewModel host) {
        this.host = host;
    }

    @JavascriptInterface
    public final int execute() throws InterruptedException {
        // runBlocking yields the task's boxed Integer, which is unboxed here.
        return ((Number) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ItemCountTask(this, null))).intValue();
    }
}
