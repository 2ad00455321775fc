// Stand-in for Firebase Messaging's EnhancedIntentService (b handles an intent).
package libs.fcm;

import android.content.Intent;

public interface EnhancedIntentService {
    void b(Intent intent);
}
