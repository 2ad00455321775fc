package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that passes the uuid from a UuidHandler on to the host's setUuid.
 */
public final class SetUuidTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UuidHandler owner;
    /**
     * Kept so that create can rebuild the task with the same uuid.
     */
    public final String uuid;

    public SetUuidTask(UuidHandler owner, String uuid, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.uuid = uuid;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetUuidTask(owner, uuid, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke always answers Unit, whatever the body returns.
        SetUuidTask task = (SetUuidTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // The uuid is forwarded unchecked, so a null one is left to setUuid.
        owner.host.setUuid(uuid);
        return Unit.INSTANCE;
    }
}
