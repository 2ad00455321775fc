// Stand-in for okio's hex digit decoding.
package libs.okio;

public final class HexDigits {
    private HexDigits() {
    }

    /**
     * Character.digit also accepts non-ASCII digits and letters, unlike okio, which accepts only
     * ASCII hex.
     */
    public static int digit(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return value;
    }
}
