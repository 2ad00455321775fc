/*
 * Exposes to WebView JavaScript a no-argument call that runs ActionTask to completion through
 * runBlocking. The call returns only after the task has posted to the host's loadingLive.
 */
package bridge;

import android.webkit.JavascriptInterface;

import app.content.ContentViewModel;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ActionBridge {
    public final ContentViewModel host;

    public ActionBridge(ContentViewModel host) {
        this.host = host;
    }

    @JavascriptInterface
    public final void execute() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ActionTask(this, null));
    }
}
