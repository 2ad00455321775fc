// Stand-in for the library's absent state value (one shared instance).
package states;

public final class Absent extends StateValue {
    public static final Absent INSTANCE = new Absent();

    private Absent() {
    }
}
