/*
 * Coroutine body that IntActionBridge runs through runBlocking to hand a position to the host's
 * selectConfig. create rebuilds the task with the same owner and position. invoke runs
 * invokeSuspend at once and returns Unit.
 */
package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class DispatchIntTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IntActionBridge owner;
    public final int position;

    public DispatchIntTask(IntActionBridge owner, int position, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DispatchIntTask(owner, position, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DispatchIntTask task = (DispatchIntTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // The position is passed unchecked, so any range check is up to selectConfig; a failed
        // result has already been rethrown just above.
        owner.host.selectConfig(position);
        return Unit.INSTANCE;
    }
}
