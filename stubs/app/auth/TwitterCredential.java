// Stand-in for Firebase Auth's Twitter credential (an OAuth 1 token and its secret).
package app.auth;

public class TwitterCredential extends AuthCredential {
    public String accessToken;
    public String secret;
}
