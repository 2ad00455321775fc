// Stand-in for emoji2's DefaultEmojiCompatConfig: finds no downloadable-font provider on this device, so gives none.
package libs.emoji2;

import android.content.Context;

public final class DefaultConfig {
    private DefaultConfig() {
    }

    public static FontProviderConfig create(Context context) {
        return null;
    }
}
