/*
 * Lets WebView JavaScript select a config by position. execute blocks in runBlocking until
 * DispatchIntTask has called the host's selectConfig with that position.
 */
package bridge;

import android.webkit.JavascriptInterface;

import app.content.ContentViewModel;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.EmptyCoroutineContext;

public final class IntActionBridge {
    public final ContentViewModel host;

    public IntActionBridge(ContentViewModel host) {
        this.host = host;
    }

    @JavascriptInterface
    public final void execute(int position) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new DispatchIntTask(this, position, null));
    }
}
