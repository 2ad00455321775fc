/*
 * Coroutine body that loads the remote config for one key through the owner's remoteConfig. create
 * gives a new instance with the same owner and key. invoke runs it with Unit. The fetched config,
 * or the exception fetchConfig throws, is the result.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ConfigFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ContentViewModel owner;
    public final String key;

    public ConfigFetch(ContentViewModel contentViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = contentViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfigFetch(this.owner, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConfigFetch) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stops with the prior failure, if there is one, before fetching.
        ResultKt.throwOnFailure(obj);
        return this.owner.remoteConfig.fetchConfig(this.key);
    }
}
