// Stand-in for Firebase Auth's AuthCredential (the base of the provider credentials).
package app.auth;

public abstract class AuthCredential {
}
