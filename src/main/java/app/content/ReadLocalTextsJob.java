package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * This fetches texts for the key from the remote repository, not the local one. Failures propagate
 * to the caller uncaught.
 */
public final class ReadLocalTextsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TextViewModel owner;
    public final String key;

    public ReadLocalTextsJob(TextViewModel textViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = textViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadLocalTextsJob(this.owner, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadLocalTextsJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        return this.owner.remoteTextRepository.fetchTexts(this.key);
    }
}
