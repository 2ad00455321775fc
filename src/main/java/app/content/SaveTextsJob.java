package app.content;

import M3.u0_2;

import java.util.List;

/**
 * Writes the given text list to the local repository and returns Unit. The create method passes
 * the same list reference to the new job.
 */
public final class SaveTextsJob extends N5.i implements U5.p_2 {
    public final TextViewModel owner;
    public final List texts;

    public SaveTextsJob(TextViewModel textViewModel, List list, L5.c_2 continuation) {
        super(2, continuation);
        this.owner = textViewModel;
        this.texts = list;
    }

    @Override
    public final L5.c_2 create(Object obj, L5.c_2 continuation) {
        return new SaveTextsJob(this.owner, this.texts, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveTextsJob) create((app.coroutines.C_2) scope, (L5.c_2) continuation)).invokeSuspend(G5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        M5.a_2 suspended = M5.a_2.COROUTINE_SUSPENDED;
        u0_2.q(obj);
        this.owner.localTextRepository.saveTexts(this.texts);
        return G5.l_2.a;
    }
}
