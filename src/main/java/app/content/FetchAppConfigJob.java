/*
 * Coroutine job whose body asks the owning view model's remote app config repository for the
 * config of its key and returns that result unchanged. It is built with an owner and a key, and it
 * is run either through invoke or directly through invokeSuspend.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Fetches the full app config for the key from the remote repository and returns it. Nothing is
 * stored, and failures propagate uncaught.
 */
public final class FetchAppConfigJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppConfigViewModel owner;
    public final String key;

    public FetchAppConfigJob(AppConfigViewModel appConfigViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = appConfigViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming object is ignored, because the body needs only the owner and the key.
        return new FetchAppConfigJob(this.owner, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchAppConfigJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows only if the resumed value is a failure; the Unit that callers pass goes
        // through.
        ResultKt.throwOnFailure(obj);
        return this.owner.remoteAppConfigRepository.fetchConfig(this.key);
    }
}
