/*
 * Checks whether the remote app config version has changed since the last check, using the version
 * stored locally under "app_config_version". Each run always overwrites the stored version with
 * the fetched one, so only the first run after a change reports true. Any failure reports false
 * instead of throwing.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import appconfig.LocalAppConfigRepository;
import appconfig.RemoteAppConfigRepository;

public final class CheckAppConfigVersionJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object result;
    public final AppConfigViewModel owner;
    public final String key;

    public CheckAppConfigVersionJob(AppConfigViewModel appConfigViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = appConfigViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CheckAppConfigVersionJob job = new CheckAppConfigVersionJob(this.owner, this.key, continuation);
        // The scope object passed to create is kept in result, but invokeSuspend never reads it.
        job.result = obj;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckAppConfigVersionJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AppConfigViewModel appConfigViewModel = this.owner;
        RemoteAppConfigRepository remoteAppConfigRepository = appConfigViewModel.remoteAppConfigRepository;
        LocalAppConfigRepository localAppConfigRepository = appConfigViewModel.localAppConfigRepository;
        String str = this.key;
        // Stores the remote version and reports whether it differs from the stored one
        try {
            // The remote fetch comes first, so if it throws, nothing is read or written locally.
            int fetchVersion = remoteAppConfigRepository.fetchVersion(str);
            String string = localAppConfigRepository.prefs.getString("app_config_version", "0");
            // A stored value that is not a number makes parseInt throw before the new version is
            // written. The run then ends as a failure.
            int parseInt = string != null ? Integer.parseInt(string) : 0;
            localAppConfigRepository.prefs.putString("app_config_version", String.valueOf(fetchVersion));
            // Example: the stored value is "3" and the remote returns 4. Then "4" is stored and
            // TRUE is returned, and the next run with 4 returns FALSE. With nothing stored, the
            // default "0" makes any nonzero remote version count as changed.
            obj = Boolean.valueOf(fetchVersion != parseInt);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // Any Throwable caught above is wrapped as a Result.Failure and unwrapped here.
        Throwable error = obj instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) obj).exception : null;
        if (error != null) {
            error.printStackTrace();
            // Failures collapse to FALSE, so callers cannot tell an error from an unchanged
            // version.
            obj = Boolean.FALSE;
        }
        return obj;
    }
}
