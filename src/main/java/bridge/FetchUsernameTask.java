package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads the host's username value for its UsernameHandler owner.
 */
public final class FetchUsernameTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UsernameHandler owner;

    public FetchUsernameTask(UsernameHandler owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchUsernameTask(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The value of username is passed through unchanged as the result of invoke.
        return ((FetchUsernameTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // Returns the current value as it is, which may be null.
        return owner.host.getUsername().getValue();
    }
}
