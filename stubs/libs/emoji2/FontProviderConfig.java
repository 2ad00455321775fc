// Stand-in for emoji2's FontRequestEmojiCompatConfig (its metadata loader).
package libs.emoji2;

public class FontProviderConfig {
    public final Object metadataLoader;

    public FontProviderConfig(Object metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
