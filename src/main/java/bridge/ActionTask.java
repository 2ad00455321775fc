/*
 * Coroutine body that ActionBridge runs through runBlocking. create builds a fresh task bound to
 * the same bridge. invoke makes that copy, runs its invokeSuspend at once with Unit and returns
 * Unit whatever the body returns.
 */
package bridge;

import action.ActionDispatcher;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ActionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionBridge bridge;

    public ActionTask(ActionBridge bridge, Continuation completion) {
        super(2, completion);
        this.bridge = bridge;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored, because the task carries no input besides its bridge.
        return new ActionTask(bridge, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((ActionTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed result passed in is rethrown here, before anything is dispatched.
        ResultKt.throwOnFailure(value);
        // Posts an event without content to loadingLive; this is the task's only effect.
        ActionDispatcher.dispatch(null, bridge.host.loadingLive);
        return Unit.INSTANCE;
    }
}
