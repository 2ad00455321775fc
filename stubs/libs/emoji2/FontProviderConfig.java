// Stand-in for emoji2's FontRequestEmojiCompatConfig (b is its metadata loader).
package libs.emoji2;

public class FontProviderConfig {
    public final Object b;

    public FontProviderConfig(Object b) {
        this.b = b;
    }
}
