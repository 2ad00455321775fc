package app.content;

import M3.u0_2;

/**
 * This fetches texts for the key from the remote repository, not the local one. Failures propagate
 * to the caller uncaught.
 */
public final class ReadLocalTextsJob extends N5.i implements U5.p_2 {
    public final TextViewModel owner;
    public final String key;

    public ReadLocalTextsJob(TextViewModel textViewModel, String str, L5.c_2 continuation) {
        super(2, continuation);
        this.owner = textViewModel;
        this.key = str;
    }

    @Override
    public final L5.c_2 create(Object obj, L5.c_2 continuation) {
        return new ReadLocalTextsJob(this.owner, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadLocalTextsJob) create((app.coroutines.C_2) scope, (L5.c_2) continuation)).invokeSuspend(G5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        M5.a_2 suspended = M5.a_2.COROUTINE_SUSPENDED;
        u0_2.q(obj);
        return this.owner.remoteTextRepository.fetchTexts(this.key);
    }
}
