/*
 * Stand-in for play-services-base's RemoteCall (the call a TaskApiCall runs), under the name that
 * app.probe.ConnectionProbe, which merged TaskApiCall.Builder, uses.
 */
package com.google.android.gms.common.api.internal;

public interface v_2 {
}
