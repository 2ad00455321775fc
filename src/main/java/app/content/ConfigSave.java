/*
 * Suspended state for ContentViewModel.saveConfig. On resume it keeps the result, sets the sign
 * bit of label, and re-enters saveConfig with null and this continuation.
 */
package app.content;

public final class ConfigSave extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ContentViewModel owner;

    public ConfigSave(ContentViewModel contentViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = contentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveConfig(null, this);
    }
}
