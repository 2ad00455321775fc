// Stand-in for Firestore's list of response headers it logs.
package remote;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class HeaderPolicy {
    public static final Set<String> ALLOWED = new HashSet<>(Arrays.asList("date", "x-google-backends", "x-google-netmon-label", "x-google-service", "x-google-gfe-request-trace"));

    private HeaderPolicy() {
    }
}
