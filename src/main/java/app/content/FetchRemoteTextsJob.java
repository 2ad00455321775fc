package app.content;

import M3.u0_2;

import texts.LocalTextRepository;
import texts.RemoteTextRepository;

/**
 * Reports whether the remote text version changed. The result is true on a change, and false on a
 * match or on any caught failure.
 */
public final class FetchRemoteTextsJob extends N5.i implements U5.p_2 {
    public Object result;
    public final TextViewModel repo;
    public final String key;

    public FetchRemoteTextsJob(TextViewModel textViewModel, String str, L5.c_2 continuation) {
        super(2, continuation);
        this.repo = textViewModel;
        this.key = str;
    }

    @Override
    public final L5.c_2 create(Object obj, L5.c_2 continuation) {
        FetchRemoteTextsJob fetchRemoteTextsJob = new FetchRemoteTextsJob(this.repo, this.key, continuation);
        fetchRemoteTextsJob.result = obj;
        return fetchRemoteTextsJob;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchRemoteTextsJob) create((app.coroutines.C_2) scope, (L5.c_2) continuation)).invokeSuspend(G5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.coroutines.C_2 scope = (app.coroutines.C_2) this.result;
        M5.a_2 suspended = M5.a_2.COROUTINE_SUSPENDED;
        u0_2.q(obj);
        TextViewModel textViewModel = this.repo;
        String str = this.key;
        RemoteTextRepository remoteTextRepository = textViewModel.remoteTextRepository;
        LocalTextRepository localTextRepository = textViewModel.localTextRepository;
        // Stores the remote version and reports whether it differs from the stored one
        try {
            // The fetch runs first, so a failed fetch leaves the stored text version untouched.
            int fetchVersion = remoteTextRepository.fetchVersion(str);
            // The stored version defaults to "0", so a remote version of 0 on first run reports no
            // change.
            String string = localTextRepository.prefs.getString("app_text_version", "0");
            int parseInt = string != null ? Integer.parseInt(string) : 0;
            // Stored before returning. For example, stored 2 and remote 4 gives true, and a repeat
            // call with 4 gives false.
            localTextRepository.prefs.putString("app_text_version", String.valueOf(fetchVersion));
            obj = Boolean.valueOf(fetchVersion != parseInt);
        } catch (Throwable th) {
            obj = u0_2.j(th);
        }
        // A caught failure is printed and becomes false, so callers cannot tell an error from no
        // change.
        Throwable error = G5.h_2.a(obj);
        if (error != null) {
            error.printStackTrace();
            obj = Boolean.FALSE;
        }
        return obj;
    }
}
