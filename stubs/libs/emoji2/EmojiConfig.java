// Stand-in for emoji2's EmojiCompatInitializer config (its context).
package libs.emoji2;

import android.content.Context;

public class EmojiConfig {
    public final Context context;

    public EmojiConfig(Context context) {
        this.context = context;
    }
}
