package bridge;

import A.t_2;

import M3.u0_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body run by ActionBridge; it only touches the host's loadingLive value.
 */
public final class ActionTask extends SuspendLambda implements Function2 {
    public final ActionBridge bridge;

    public ActionTask(ActionBridge bridge, Continuation completion) {
        super(2, completion);
        this.bridge = bridge;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ActionTask(bridge, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((ActionTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        u0_2.q(value);
        // Passes null together with loadingLive to t_2.t; this is the task's only effect.
        t_2.t(null, bridge.host.loadingLive);
        return Unit.INSTANCE;
    }
}
