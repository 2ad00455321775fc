/*
 * Stand-in for AndroidX emoji2's EmojiProcessor.EmojiProcessCallback (package-private there), which
 * tls.SniSocketFactory, having merged one of its implementations, implements.
 */
package emoji;

public interface EmojiProcessCallback {
    Object getResult();

    boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer metadata);
}
