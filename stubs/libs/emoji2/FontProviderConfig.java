// Stand-in for emoji2's FontRequestEmojiCompatConfig (its metadata loader).
package libs.emoji2;

public class FontProviderConfig {
    public final MetadataLoader metadataLoader;

    public FontProviderConfig(MetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
