/*
 * Coroutine body that returns the app config from the owner's local repository. It takes no key.
 * create builds a new instance on the same owner, and invoke runs it with Unit. The call does no
 * network work and does not write anything back.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class ReadLocalAppConfigJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppConfigViewModel owner;

    public ReadLocalAppConfigJob(AppConfigViewModel appConfigViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = appConfigViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadLocalAppConfigJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadLocalAppConfigJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The load result is returned unchanged. Any exception from load propagates to the caller.
        return this.owner.localAppConfigRepository.load();
    }
}
