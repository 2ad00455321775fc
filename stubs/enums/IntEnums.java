// Stand-in for the int-enum comparison the shrinker left in Firestore's online state tracking.
package enums;

public final class IntEnums {
    private IntEnums() {
    }

    /** True when the state is the int constant, or an enum whose ordinal plus one is. */
    public static boolean matches(Object state, int value) {
        if (state instanceof Integer) {
            return (Integer) state == value;
        }
        return state instanceof Enum && ((Enum<?>) state).ordinal() + 1 == value;
    }
}
