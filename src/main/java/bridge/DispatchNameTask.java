package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that passes a string key from a UuidHandler on to the host's setUuid.
 */
public final class DispatchNameTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UuidHandler owner;
    /**
     * Kept so that create can rebuild the task with the same key.
     */
    public final String key;

    public DispatchNameTask(UuidHandler owner, String str, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.key = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DispatchNameTask(owner, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke always answers Unit, whatever the body returns.
        DispatchNameTask task = (DispatchNameTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // The key is forwarded unchecked, so null or unknown keys are left to setUuid.
        owner.host.setUuid(key);
        return Unit.INSTANCE;
    }
}
