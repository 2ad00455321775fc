package app.content;

/**
 * Lazy loader for MainViewModel. Id 0 loads the local texts, and any other id loads the local app
 * config.
 */
public final class LazyInitializer implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final MainViewModel owner;

    public LazyInitializer(MainViewModel mainViewModel, int i) {
        this.$r8$classId = i;
        this.owner = mainViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return this.owner.localTextRepository.load();
            default:
                return this.owner.localAppConfigRepository.load();
        }
    }
}
