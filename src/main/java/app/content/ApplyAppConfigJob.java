package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Fetches the full app config for the key from the remote repository and returns it. Nothing is
 * stored, and failures propagate uncaught.
 */
public final class ApplyAppConfigJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppConfigViewModel owner;
    public final String key;

    public ApplyAppConfigJob(AppConfigViewModel appConfigViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = appConfigViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyAppConfigJob(this.owner, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ApplyAppConfigJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        return this.owner.remoteAppConfigRepository.fetchConfig(this.key);
    }
}
