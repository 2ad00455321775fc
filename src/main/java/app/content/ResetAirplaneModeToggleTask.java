/*
 * Coroutine job that calls resetAirplaneModeToggle on its main view model when its body runs, and
 * returns Unit. It is started either through invoke or directly through invokeSuspend.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Coroutine body that only clears the owner's pending airplane-mode toggle request. It awaits nothing and
 * finishes with Unit.
 */
public final class ResetAirplaneModeToggleTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MainViewModel owner;

    public ResetAirplaneModeToggleTask(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetAirplaneModeToggleTask(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke makes a new job through create and runs its body once with Unit.
        return ((ResetAirplaneModeToggleTask) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows only when resumed with a failure value; with Unit it goes on to the reset.
        ResultKt.throwOnFailure(obj);
        // The reset runs on whatever thread calls invokeSuspend, and this class does not switch
        // dispatchers.
        this.owner.resetAirplaneModeToggle();
        return kotlin.Unit.INSTANCE;
    }
}
