/*
 * Turns a delivered result into callback calls. Kind 0 passes the result to a
 * ResultCallbackHandler, and a null result becomes a failure RequestResult first. Any other kind
 * uses the target as a key into RequestRegistry.pendingReplies and hands the result to every
 * Consumer queued under that key.
 */
package app.callback;

import support.ResultCallbackHandler;

import androidx.collection.SimpleArrayMap;

import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class CallbackDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 0:
                // Null becomes a RequestResult with reason FAIL_REASON_FONT_LOAD_ERROR, so the
                // handler never receives null.
                if (result == null) {
                    result = new RequestResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                }
                ((ResultCallbackHandler) this.target).onResult((RequestResult) result);
                return;
            default:
                ArrayList callbacks;
                synchronized (RequestRegistry.lock) {
                    SimpleArrayMap replies = RequestRegistry.pendingReplies;
                    callbacks = (ArrayList) replies.get(this.target);
                    // No list is queued under this key, so there is nothing to deliver.
                    if (callbacks == null) {
                        return;
                    }
                    // The list is removed while the lock is still held, so a second accept for the
                    // same target finds nothing and each queued Consumer runs at most once per
                    // list.
                    replies.remove(this.target);
                }
                // Callbacks run outside the lock.
                for (int i = 0; i < callbacks.size(); i++) {
                    ((Consumer) callbacks.get(i)).accept(result);
                }
                return;
        }
    }
}
