package app.content;

import M3.u0_2;

/**
 * Reads the token from the user repository's cached record. A null token becomes an empty string,
 * so observers never receive null.
 */
public final class ReadCachedToken extends N5.i implements U5.p_2 {
    public final AccountViewModel owner;

    public ReadCachedToken(AccountViewModel accountViewModel, L5.c_2 continuation) {
        super(2, continuation);
        this.owner = accountViewModel;
    }

    @Override
    public final L5.c_2 create(Object obj, L5.c_2 continuation) {
        return new ReadCachedToken(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadCachedToken) create((app.coroutines.C_2) scope, (L5.c_2) continuation)).invokeSuspend(G5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        M5.a_2 suspended = M5.a_2.COROUTINE_SUSPENDED;
        u0_2.q(obj);
        String token = this.owner.userRepository.getCached().token;
        return token == null ? "" : token;
    }
}
