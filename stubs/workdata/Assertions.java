// Stand-in for Firestore's Assert.hardAssert.
package workdata;

public final class Assertions {
    private Assertions() {
    }

    /**
     * Unlike Firestore's hardAssert, this takes no format arguments, so the message goes into the
     * error as given, unformatted.
     */
    public static void verify(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
        }
    }
}
