package protect0.hidden;

/**
 * Stand-in for the code protector's hidden static initializers, whose native library is not
 * here. Each does nothing.
 */
public final class Hidden0 {
    private Hidden0() {
    }

    public static void special_clinit_16_00(Class<?> type) {
    }

    public static void special_clinit_36_40(Class<?> type) {
    }

    public static void special_clinit_37_70(Class<?> type) {
    }
}
