// Stand-in for firebase-components' Provider under the name the merged code uses; it is the real interface.
package inject;

public interface Provider extends com.google.firebase.inject.Provider<Object> {
}
