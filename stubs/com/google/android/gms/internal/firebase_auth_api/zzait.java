// Stand-in for Firebase Auth's internal sign-in request (the provider's tokens for a verify-assertion call).
package com.google.android.gms.internal.firebase_auth_api;

public final class zzait {
    public final String idToken;
    public final String accessToken;
    public final String providerId;
    public final String nonce;
    public final String secret;
    public final String authCode;
    public final String tenantId;
    public final String pendingToken;
    public final String signInMethod;

    public zzait(String idToken, String accessToken, String providerId, String nonce, String secret,
                 String authCode, String tenantId, String pendingToken, String signInMethod) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.nonce = nonce;
        this.secret = secret;
        this.authCode = authCode;
        this.tenantId = tenantId;
        this.pendingToken = pendingToken;
        this.signInMethod = signInMethod;
    }
}
