// Stand-in for firebase-components' Deferred.DeferredHandler (told once a deferred provider is there).
package inject;

public interface DeferredHandler {
    void onLoaded(Provider provider);
}
