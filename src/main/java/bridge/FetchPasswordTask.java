package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads the host's password value for its PasswordHandler owner.
 */
public final class FetchPasswordTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PasswordHandler owner;

    public FetchPasswordTask(PasswordHandler owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchPasswordTask(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The value of password is passed through unchanged as the result of invoke.
        return ((FetchPasswordTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // Returns the current value as it is, which may be null.
        return owner.host.getPassword().getValue();
    }
}
