package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that passes the username from a UsernameHandler on to the host's setUsername.
 */
public final class SetUsernameTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UsernameHandler owner;
    /**
     * Kept so that create can rebuild the task with the same username.
     */
    public final String username;

    public SetUsernameTask(UsernameHandler owner, String username, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.username = username;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetUsernameTask(owner, username, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke always answers Unit, whatever the body returns.
        SetUsernameTask task = (SetUsernameTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // The username is forwarded unchecked, so a null one is left to setUsername.
        owner.host.setUsername(username);
        return Unit.INSTANCE;
    }
}
