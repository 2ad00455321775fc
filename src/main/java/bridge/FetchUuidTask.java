package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads the host's uuid value for its UuidHandler owner.
 */
public final class FetchUuidTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UuidHandler owner;

    public FetchUuidTask(UuidHandler owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchUuidTask(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The value of uuid is passed through unchanged as the result of invoke.
        return ((FetchUuidTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // Returns the current uuid as it is, which may be null.
        return owner.host.getUuid().getValue();
    }
}
