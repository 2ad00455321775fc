package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that passes a string key from a PasswordHandler on to the host's setPassword.
 */
public final class DispatchStringTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PasswordHandler owner;
    /**
     * Kept so that create can rebuild the task with the same key.
     */
    public final String key;

    public DispatchStringTask(PasswordHandler owner, String str, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.key = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DispatchStringTask(owner, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke always answers Unit, whatever the body returns.
        DispatchStringTask task = (DispatchStringTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // The key is forwarded unchecked, so null or unknown keys are left to setPassword.
        owner.host.setPassword(key);
        return Unit.INSTANCE;
    }
}
