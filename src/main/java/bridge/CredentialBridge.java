package bridge;

import android.webkit.JavascriptInterface;

import app.content.AccountViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

/**
 * Lets the page read and set one of the user's credentials, which the AccountViewModel holds: each
 * handler names the tasks that read and set its own.
 */
public abstract class CredentialBridge {
    public final AccountViewModel host;

    protected CredentialBridge(AccountViewModel host) {
        this.host = host;
    }

    protected abstract Function2<Object, Object, Object> fetchTask();

    protected abstract Function2<Object, Object, Object> dispatchTask(String value);

    @JavascriptInterface
    public final String get() throws InterruptedException {
        return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, fetchTask());
    }

    @JavascriptInterface
    public final void set(String value) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, dispatchTask(value));
    }
}
