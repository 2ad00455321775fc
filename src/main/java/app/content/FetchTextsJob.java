/*
 * Coroutine job whose body asks the owning view model's remote text repository for the texts of
 * its key and returns them as they are. It runs through invoke or directly through invokeSuspend.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Fetches the texts for the key from the remote repository and returns them. Failures propagate
 * to the caller uncaught.
 */
public final class FetchTextsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TextViewModel owner;
    public final String key;

    public FetchTextsJob(TextViewModel textViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = textViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped, so the new job carries only the owner, the key and the
        // continuation.
        return new FetchTextsJob(this.owner, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchTextsJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit passes this check, and a failure value is rethrown before any fetch.
        ResultKt.throwOnFailure(obj);
        return this.owner.remoteTextRepository.fetchTexts(this.key);
    }
}
