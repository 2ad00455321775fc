// Stand-in for Firebase Auth's GitHub credential (an access token).
package app.auth;

public class GithubCredential extends AuthCredential {
    public String accessToken;
}
