/*
 * Coroutine body that asks the owner's remoteCdns for the CDN list of one key. create makes a
 * fresh copy bound to the same owner and key. invoke runs that copy with Unit. Whatever fetchCdns
 * returns or throws becomes this coroutine's result.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class CdnFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ContentViewModel owner;
    public final String key;

    public CdnFetch(ContentViewModel contentViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = contentViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CdnFetch(this.owner, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CdnFetch) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed incoming result before any network call is made.
        ResultKt.throwOnFailure(obj);
        return this.owner.remoteCdns.fetchCdns(this.key);
    }
}
