// Stand-in for Guava's Preconditions as gRPC uses them.
package checks;

public final class Validate {
    private Validate() {
    }

    public static <T> T notNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    public static void argument(Object value, String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(message, value));
        }
    }
}
