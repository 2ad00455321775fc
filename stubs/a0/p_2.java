/*
 * Stand-in for AndroidX emoji2's EmojiProcessor.EmojiProcessCallback (package-private there), under
 * the name tls.SniSocketFactory, which merged one of its implementations, uses: b() the result,
 * f(...) handleEmoji.
 */
package a0;

public interface p_2 {
    Object b();

    boolean f(CharSequence charSequence, int start, int end, w_2 metadata);
}
