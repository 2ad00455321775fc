package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Reads the token from the user repository's cached record. A null token becomes an empty string,
 * so observers never receive null.
 */
public final class ReadCachedToken extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountViewModel owner;

    public ReadCachedToken(AccountViewModel accountViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = accountViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadCachedToken(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadCachedToken) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        String token = this.owner.userRepository.getCached().password;
        return token == null ? "" : token;
    }
}
