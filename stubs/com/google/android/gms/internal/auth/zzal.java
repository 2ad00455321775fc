// Stand-in for play-services-auth-base's proxy API client that starts these calls.
package com.google.android.gms.internal.auth;

public class zzal {
}
