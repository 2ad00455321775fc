/*
 * Coroutine body that fetches categories for one key from the owner's remoteCategories. create
 * copies the owner and key into a fresh instance and ignores the scope object. invoke builds that
 * instance and runs it with Unit, so the key fixed at construction is the only input.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class CategoriesLoad extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ContentViewModel owner;
    public final String key;

    public CategoriesLoad(ContentViewModel contentViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = contentViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CategoriesLoad(this.owner, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CategoriesLoad) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown here, so the fetch only runs on a normal start.
        ResultKt.throwOnFailure(obj);
        return this.owner.remoteCategories.fetchCategories(this.key);
    }
}
