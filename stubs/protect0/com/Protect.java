package protect0.com;

/**
 * Stand-in for the code protector's runtime, whose native library (which bound each class's
 * native methods) is not here. It binds nothing: the app's native methods have bodies in their
 * place.
 */
public final class Protect {
    private Protect() {
    }

    public static void registerNativesForClass(int index, Class<?> type) {
    }
}
