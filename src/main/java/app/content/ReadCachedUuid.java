/*
 * Coroutine job whose body returns the uuid field of the user repository's cached record, reached
 * through the owning account view model.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Reads the UUID from the user repository's cached record. A null UUID becomes an empty string, so
 * observers never receive null.
 */
public final class ReadCachedUuid extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountViewModel owner;

    public ReadCachedUuid(AccountViewModel accountViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = accountViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadCachedUuid(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke creates a fresh job and runs its body with Unit as the resumed value.
        return ((ReadCachedUuid) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only the uuid field gets the empty-string fallback; a null cached record throws
        // NullPointerException first.
        String uuid = this.owner.userRepository.getCached().uuid;
        return uuid == null ? "" : uuid;
    }
}
