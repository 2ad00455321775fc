// Stand-in for the holder of the application context that MultiTypeWrapper's store provider reads.
package inject;

public class ContextHolder {
    public final Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }
}
