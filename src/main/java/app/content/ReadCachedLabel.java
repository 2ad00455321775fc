package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Reads the label from the user repository's cached record. A null label becomes an empty string,
 * so observers never receive null.
 */
public final class ReadCachedLabel extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountViewModel owner;

    public ReadCachedLabel(AccountViewModel accountViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = accountViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadCachedLabel(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadCachedLabel) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        String label = this.owner.userRepository.getCached().username;
        return label == null ? "" : label;
    }
}
