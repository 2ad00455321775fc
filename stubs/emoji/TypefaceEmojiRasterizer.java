/*
 * Stand-in for AndroidX emoji2's TypefaceEmojiRasterizer, for its cache flags (package-private
 * there), which tls.SniSocketFactory sets.
 */
package emoji;

public class TypefaceEmojiRasterizer {
    public int cacheFlag;
}
