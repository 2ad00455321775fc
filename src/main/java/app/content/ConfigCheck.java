/*
 * Compares the stored config version under "config_version_v2" with the remote one for a key,
 * saves the remote value, and returns whether they differed. Unlike the app-config and text
 * checks, it reads the stored value before fetching, and it catches only Exception.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import config.ConfigRepository;

public final class ConfigCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ContentViewModel owner;
    public final String key;

    public ConfigCheck(ContentViewModel contentViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = contentViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfigCheck(this.owner, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConfigCheck) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ContentViewModel contentViewModel = this.owner;
        ConfigRepository configRepository = contentViewModel.localConfig;
        ResultKt.throwOnFailure(obj);
        Boolean bool = Boolean.FALSE;
        // Stores the remote version and reports whether it differs from the stored one
        try {
            String string = configRepository.prefs.getString("config_version_v2", "0");
            // A null stored string becomes -1, so any fetched version, even 0, counts as changed.
            int parseInt = string != null ? Integer.parseInt(string) : -1;
            // If the stored value fails to parse, this fetch is never reached and nothing is
            // written.
            int fetchVersion = contentViewModel.remoteConfig.fetchVersion(this.key);
            configRepository.prefs.putString("config_version_v2", String.valueOf(fetchVersion));
            // Example: stored "2", remote 2 gives FALSE. Remote 3 stores "3" and gives TRUE.
            return Boolean.valueOf(fetchVersion != parseInt);
        } catch (Exception e) {
            e.printStackTrace();
            return bool;
        }
    }
}
