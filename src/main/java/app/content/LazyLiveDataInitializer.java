package app.content;

/**
 * Lazy factory for AccountViewModel live data. The id picks the cached field: 0 is the token, 1
 * the label, and any other value the locale.
 */
public final class LazyLiveDataInitializer implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final AccountViewModel owner;

    public LazyLiveDataInitializer(AccountViewModel accountViewModel, int i) {
        this.$r8$classId = i;
        this.owner = accountViewModel;
    }

    @Override
    public final Object invoke() {
        // Selects which cached value is loaded into the live data
        switch (this.$r8$classId) {
            case 0:
                AccountViewModel accountViewModel = this.owner;
                return new androidx.lifecycle.MutableLiveData(new ReadCachedToken(accountViewModel, null).invokeSuspend(kotlin.Unit.INSTANCE));
            case 1:
                AccountViewModel accountViewModel2 = this.owner;
                return new androidx.lifecycle.MutableLiveData(new ReadCachedLabel(accountViewModel2, null).invokeSuspend(kotlin.Unit.INSTANCE));
            default:
                AccountViewModel accountViewModel3 = this.owner;
                return new androidx.lifecycle.MutableLiveData(new ReadCachedLocale(accountViewModel3, null).invokeSuspend(kotlin.Unit.INSTANCE));
        }
    }
}
