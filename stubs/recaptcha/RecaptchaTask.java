// Stand-in for Firebase Auth's reCAPTCHA call wrapper (continues its call with a token).
package recaptcha;

public interface RecaptchaTask {
    Object continueWithToken(String token);
}
