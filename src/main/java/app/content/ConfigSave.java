package app.content;

/**
 * Continuation that re-enters ContentViewModel.saveConfig with a null argument, setting label's
 * sign bit.
 */
public final class ConfigSave extends N5.c_2 {
    public Object result;
    public int label;
    public final ContentViewModel owner;

    public ConfigSave(ContentViewModel contentViewModel, N5.c_2 continuation) {
        super(continuation);
        this.owner = contentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ContentViewModel.saveConfig(this.owner, null, this);
    }
}
