// Stand-in for a library's handler of intents delivered to a service.
package receivers;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
