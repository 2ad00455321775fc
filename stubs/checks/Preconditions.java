package checks;

/**
 * Stand-in for the precondition check that the merged futures code calls (Guava's
 * Preconditions.checkState, here with the message's argument first).
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(Object argument, String template, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.format(template, argument));
        }
    }
}
