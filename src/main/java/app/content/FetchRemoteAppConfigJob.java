package app.content;

import M3.u0_2;

import appconfig.LocalAppConfigRepository;
import appconfig.RemoteAppConfigRepository;

/**
 * Reports whether the remote app config version changed. The result is true on a change, and false
 * on a match or on any caught failure.
 */
public final class FetchRemoteAppConfigJob extends N5.i implements U5.p_2 {
    public Object result;
    public final AppConfigViewModel repo;
    public final String key;

    public FetchRemoteAppConfigJob(AppConfigViewModel appConfigViewModel, String str, L5.c_2 continuation) {
        super(2, continuation);
        this.repo = appConfigViewModel;
        this.key = str;
    }

    @Override
    public final L5.c_2 create(Object obj, L5.c_2 continuation) {
        FetchRemoteAppConfigJob fetchRemoteAppConfigJob = new FetchRemoteAppConfigJob(this.repo, this.key, continuation);
        fetchRemoteAppConfigJob.result = obj;
        return fetchRemoteAppConfigJob;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchRemoteAppConfigJob) create((app.coroutines.C_2) scope, (L5.c_2) continuation)).invokeSuspend(G5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.coroutines.C_2 scope = (app.coroutines.C_2) this.result;
        M5.a_2 suspended = M5.a_2.COROUTINE_SUSPENDED;
        u0_2.q(obj);
        AppConfigViewModel appConfigViewModel = this.repo;
        RemoteAppConfigRepository remoteAppConfigRepository = appConfigViewModel.remoteAppConfigRepository;
        LocalAppConfigRepository localAppConfigRepository = appConfigViewModel.localAppConfigRepository;
        String str = this.key;
        // Stores the remote version and reports whether it differs from the stored one
        try {
            // The fetch runs first, so a failed fetch leaves the stored version untouched.
            int fetchVersion = remoteAppConfigRepository.fetchVersion(str);
            // The stored version defaults to "0", so a first run whose remote version is 0 reports
            // no change.
            String string = localAppConfigRepository.prefs.getString("app_config_version", "0");
            int parseInt = string != null ? Integer.parseInt(string) : 0;
            // The new version is stored before returning. For example, stored 3 and remote 5 gives
            // true, and the next call with 5 gives false.
            localAppConfigRepository.prefs.putString("app_config_version", String.valueOf(fetchVersion));
            obj = Boolean.valueOf(fetchVersion != parseInt);
        } catch (Throwable th) {
            obj = u0_2.j(th);
        }
        // A caught failure, including a non-numeric stored value, is printed and turned into
        // false, which looks the same as no change.
        Throwable error = G5.h_2.a(obj);
        if (error != null) {
            error.printStackTrace();
            obj = Boolean.FALSE;
        }
        return obj;
    }
}
