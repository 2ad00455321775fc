// Stand-in for Firebase Auth's Facebook credential (an access token).
package app.auth;

public class FacebookCredential extends AuthCredential {
    public String accessToken;
}
