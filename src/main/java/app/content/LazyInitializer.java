package app.content;

/**
 * Lazy loader for MainViewModel. Kind 0 loads the local texts, and any other kind loads the local
 * app config.
 */
public final class LazyInitializer implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MainViewModel owner;

    public LazyInitializer(MainViewModel mainViewModel, int kind) {
        this.kind = kind;
        this.owner = mainViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.localTextRepository.load();
            default:
                return this.owner.localAppConfigRepository.load();
        }
    }
}
