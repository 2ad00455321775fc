/*
 * Stand-in for play-services-basement's Preconditions.checkArgument, under the name and argument
 * order app.probe.ConnectionProbe uses.
 */
package com.google.android.gms.common.internal;

public final class I_2 {
    private I_2() {
    }

    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
