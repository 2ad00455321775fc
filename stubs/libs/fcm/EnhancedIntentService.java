// Stand-in for Firebase Messaging's EnhancedIntentService (it handles an intent).
package libs.fcm;

import android.content.Intent;

public interface EnhancedIntentService {
    void handleIntent(Intent intent);
}
