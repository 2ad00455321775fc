/*
 * Holds the suspended state of ContentViewModel.saveCategories. When resumed it stores the
 * incoming result, sets the top bit of label, and calls saveCategories again with a null first
 * argument and this object as the continuation.
 */
package app.content;

public final class CategoriesFetch extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ContentViewModel owner;

    public CategoriesFetch(ContentViewModel contentViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = contentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveCategories(null, this);
    }
}
