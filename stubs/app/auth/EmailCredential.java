// Stand-in for Firebase Auth's Google credential (an ID token and an access token).
package app.auth;

public class EmailCredential extends AuthCredential {
    public String idToken;
    public String accessToken;
}
