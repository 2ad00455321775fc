// Stand-in for Firebase Auth's generic OAuth credential (any provider, or a ready request).
package app.auth;

import com.google.android.gms.internal.firebase_auth_api.zzait;

public class GenericAuthCredential extends AuthCredential {
    public zzait signInRequest;
    public String idToken;
    public String accessToken;
    public String provider;
    public String oauth1secret;
    public String pendingToken;
    public String signInMethod;
}
