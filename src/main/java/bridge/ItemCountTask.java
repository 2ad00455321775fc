/*
 * Coroutine body run by ItemCountBridge that counts the entries of the host's cdnsLive list.
 * create rebuilds it on the same bridge. invoke returns invokeSuspend's boxed Integer unchanged.
 */
package bridge;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ItemCountTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ItemCountBridge bridge;

    public ItemCountTask(ItemCountBridge bridge, Continuation completion) {
        super(2, completion);
        this.bridge = bridge;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ItemCountTask(bridge, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ItemCountTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        List list = (List) bridge.host.cdnsLive.getValue();
        // -1 marks an unset list, so it differs from the 0 given for an empty one; a list of three
        // entries gives 3.
        return new Integer(list != null ? list.size() : -1);
    }
}
