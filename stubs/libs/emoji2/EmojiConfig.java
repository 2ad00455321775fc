// Stand-in for emoji2's EmojiCompatInitializer config (b is the context).
package libs.emoji2;

import android.content.Context;

public class EmojiConfig {
    public final Context b;

    public EmojiConfig(Context b) {
        this.b = b;
    }
}
