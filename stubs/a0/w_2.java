/*
 * Stand-in for AndroidX emoji2's TypefaceEmojiRasterizer (its cache flags, c, are package-private
 * there), under the name tls.SniSocketFactory uses.
 */
package a0;

public class w_2 {
    public int c;
}
