package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that passes the password from a PasswordHandler on to the host's setPassword.
 */
public final class SetPasswordTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PasswordHandler owner;
    /**
     * Kept so that create can rebuild the task with the same password.
     */
    public final String password;

    public SetPasswordTask(PasswordHandler owner, String password, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.password = password;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetPasswordTask(owner, password, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke always answers Unit, whatever the body returns.
        SetPasswordTask task = (SetPasswordTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // The password is forwarded unchecked, so a null one is left to setPassword.
        owner.host.setPassword(password);
        return Unit.INSTANCE;
    }
}
