package app.content;

import M3.u0_2;

/**
 * Loads the app config from the local repository without a key. Nothing is caught, so any failure
 * from load reaches the caller.
 */
public final class ReadLocalAppConfigJob extends N5.i implements U5.p_2 {
    public final AppConfigViewModel owner;

    public ReadLocalAppConfigJob(AppConfigViewModel appConfigViewModel, L5.c_2 continuation) {
        super(2, continuation);
        this.owner = appConfigViewModel;
    }

    @Override
    public final L5.c_2 create(Object obj, L5.c_2 continuation) {
        return new ReadLocalAppConfigJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadLocalAppConfigJob) create((app.coroutines.C_2) scope, (L5.c_2) continuation)).invokeSuspend(G5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        M5.a_2 suspended = M5.a_2.COROUTINE_SUSPENDED;
        u0_2.q(obj);
        return this.owner.localAppConfigRepository.load();
    }
}
