// Stand-in for a provider interface of the merged code (DataStore's lazy store provider).
package inject;

public interface ValueProvider<T> {
    T get();
}
