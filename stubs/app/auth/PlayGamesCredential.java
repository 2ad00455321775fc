// Stand-in for Firebase Auth's Play Games credential (a server auth code).
package app.auth;

public class PlayGamesCredential extends AuthCredential {
    public String serverId;
}
