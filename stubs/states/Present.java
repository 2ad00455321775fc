// Stand-in for the library's present state value (holds the value).
package states;

public final class Present extends StateValue {
    public final Object value;

    public Present(Object value) {
        this.value = value;
    }
}
