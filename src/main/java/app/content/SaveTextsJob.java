/*
 * Coroutine body that writes a list of texts to the owner's localTextRepository and returns Unit.
 * create passes the same list reference into the new instance. Changes made to the list after
 * construction but before the run are therefore what get saved.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class SaveTextsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TextViewModel owner;
    public final List texts;

    public SaveTextsJob(TextViewModel textViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.owner = textViewModel;
        this.texts = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveTextsJob(this.owner, this.texts, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveTextsJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown, so nothing is saved on that path.
        ResultKt.throwOnFailure(obj);
        this.owner.localTextRepository.saveTexts(this.texts);
        // Callers get only Unit. Success is signalled by the absence of an exception from
        // saveTexts.
        return kotlin.Unit.INSTANCE;
    }
}
