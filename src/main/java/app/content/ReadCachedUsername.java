/*
 * Coroutine job whose body takes the username from the cached record of the account view model's
 * user repository and returns it. It does nothing else.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Reads the username from the user repository's cached record. A null username becomes an empty
 * string, so observers never receive null.
 */
public final class ReadCachedUsername extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountViewModel owner;

    public ReadCachedUsername(AccountViewModel accountViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = accountViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadCachedUsername(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new job is built for each invoke, so instances are not reused across calls.
        return ((ReadCachedUsername) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The cached record itself is not null-checked, so a null record throws
        // NullPointerException before the username fallback applies.
        String username = this.owner.userRepository.getCached().username;
        return username == null ? "" : username;
    }
}
