// Stand-in for firebase-components' OptionalProvider (a provider set once, with a handler waiting for it).
package components;

import inject.DeferredHandler;
import inject.Provider;

public class OptionalProvider {
    public static final Provider EMPTY = () -> null;
    public Provider delegate = EMPTY;
    public DeferredHandler handler;
}
