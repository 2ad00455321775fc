// Stand-in for Firebase Messaging's listener that records the proxy-retention setting once Play services took it.
package app.util;

import android.content.Context;
import com.google.android.gms.tasks.OnSuccessListener;

public class ProxyRetentionListener implements OnSuccessListener<Object> {
    private final Context context;
    private final boolean enabled;

    public ProxyRetentionListener(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.getMessagingPreferences(context).edit().putBoolean("proxy_retention", enabled).apply();
    }
}
