package app.content;

import M3.u0_2;

/**
 * Fetches the config for the key from the remote repository and returns it unchanged. Failures
 * propagate to the caller uncaught.
 */
public final class ConfigFetch extends N5.i implements U5.p_2 {
    public final ContentViewModel owner;
    public final String key;

    public ConfigFetch(ContentViewModel contentViewModel, String str, L5.c_2 continuation) {
        super(2, continuation);
        this.owner = contentViewModel;
        this.key = str;
    }

    @Override
    public final L5.c_2 create(Object obj, L5.c_2 continuation) {
        return new ConfigFetch(this.owner, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConfigFetch) create((app.coroutines.C_2) scope, (L5.c_2) continuation)).invokeSuspend(G5.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        M5.a_2 suspended = M5.a_2.COROUTINE_SUSPENDED;
        u0_2.q(obj);
        return this.owner.remoteConfig.fetchConfig(this.key);
    }
}
