// Stand-in for firebase-components' OptionalProvider (a provider set once, with a handler waiting for it).
package components;

import com.google.firebase.inject.Deferred;
import inject.Provider;

public class OptionalProvider {
    public static final Provider EMPTY = () -> null;
    public Provider delegate = EMPTY;
    public Deferred.DeferredHandler<Object> handler;
}
