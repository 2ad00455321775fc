package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads the host's username value for its UsernameHandler owner.
 */
public final class FetchSecondTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UsernameHandler owner;

    public FetchSecondTask(UsernameHandler owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchSecondTask(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The value of username is passed through unchanged as the result of invoke.
        return ((FetchSecondTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // Returns the current value as it is, which may be null.
        return owner.host.getUsername().getValue();
    }
}
