package app.content;

import M3.u0_2;

/**
 * Coroutine body that only clears the owner's pending refresh event. It awaits nothing and
 * finishes with Unit.
 */
public final class RefreshTextsTask extends N5.i implements U5.p_2 {
    public final MainViewModel owner;

    public RefreshTextsTask(MainViewModel mainViewModel, L5.c_2 continuation) {
        super(2, continuation);
        this.owner = mainViewModel;
    }

    @Override
    public final L5.c_2 create(Object obj, L5.c_2 continuation) {
        return new RefreshTextsTask(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshTextsTask) create((app.coroutines.C_2) scope, (L5.c_2) continuation)).invokeSuspend(G5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        M5.a_2 suspended = M5.a_2.COROUTINE_SUSPENDED;
        u0_2.q(obj);
        this.owner.resetRefreshEvent();
        return G5.l_2.a;
    }
}
