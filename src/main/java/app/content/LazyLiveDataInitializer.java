package app.content;

/**
 * Lazy factory for AccountViewModel live data. The kind picks the cached field: 0 is the
 * password, 1 the username, and any other value the UUID.
 */
public final class LazyLiveDataInitializer implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AccountViewModel owner;

    public LazyLiveDataInitializer(AccountViewModel accountViewModel, int kind) {
        this.kind = kind;
        this.owner = accountViewModel;
    }

    @Override
    public final Object invoke() {
        // Selects which cached value is loaded into the live data
        switch (this.kind) {
            case 0:
                return new androidx.lifecycle.MutableLiveData(new ReadCachedPassword(this.owner, null).invokeSuspend(kotlin.Unit.INSTANCE));
            case 1:
                return new androidx.lifecycle.MutableLiveData(new ReadCachedUsername(this.owner, null).invokeSuspend(kotlin.Unit.INSTANCE));
            default:
                return new androidx.lifecycle.MutableLiveData(new ReadCachedUuid(this.owner, null).invokeSuspend(kotlin.Unit.INSTANCE));
        }
    }
}
